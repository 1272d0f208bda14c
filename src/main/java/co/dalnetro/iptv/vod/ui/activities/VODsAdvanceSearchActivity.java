/*
 * Collects an advanced video-on-demand search from two sets of four radio buttons and a text
 * field, then opens VODsSearchActivity with the choice passed as extras. The buttons are plain
 * RadioButtons with no RadioGroup, so each one's checked listener unchecks the other three of its
 * set, keeping at most one checked per set. Choosing the date field swaps the free-text field for
 * the date field. On search, the checked buttons become numeric string codes and the visible
 * field's text becomes the query. Most MainView callbacks are empty here.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.MainView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class VODsAdvanceSearchActivity extends AppCompatActivity implements MainView {

    /**
     * The first four choose where to search (the category set) and the last four choose what the
     * query matches (the field set); the listeners in onCreate keep at most one checked in each
     * set.
     */
    private RadioButton rb_plays, rb_programs, rb_movies, rb_series, rb_date, rb_directors, rb_stars, rb_name;
    private Button btn_search;
    private EditText tv_search_query, tv_search_query_date;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this screen pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts the screen with a bare intent; onCreate reads no extras, so none are needed.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, VODsAdvanceSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_advance_search);

        rb_plays = findViewById(R.id.rb_plays);
        rb_programs = findViewById(R.id.rb_programs);
        rb_movies = findViewById(R.id.rb_movies);
        rb_series = findViewById(R.id.rb_series);
        rb_date = findViewById(R.id.rb_date);
        rb_directors = findViewById(R.id.rb_directors);
        rb_stars = findViewById(R.id.rb_stars);
        rb_name = findViewById(R.id.rb_name);
        btn_search = findViewById(R.id.btn_search);
        tv_search_query = findViewById(R.id.tv_search_query);
        tv_search_query_date = findViewById(R.id.tv_search_query_date);

        Helpers.setOnFocusScale(rb_plays);
        Helpers.setOnFocusScale(rb_programs);
        Helpers.setOnFocusScale(rb_movies);
        Helpers.setOnFocusScale(rb_series);
        Helpers.setOnFocusScale(rb_date);
        Helpers.setOnFocusScale(rb_directors);
        Helpers.setOnFocusScale(rb_stars);
        Helpers.setOnFocusScale(rb_name);

        Helpers.setOnFocusScale(btn_search);
        Helpers.setOnFocusScale(tv_search_query);
        Helpers.setOnFocusScale(tv_search_query_date);

        // The isChecked guard matters: unchecking the other buttons fires their listeners with
        // false, and without the guard each of them would uncheck the rest again. A RadioButton
        // stays checked when tapped again, so once a field is chosen one stays chosen.
        rb_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_stars.setChecked(false);
                    rb_directors.setChecked(false);
                    rb_date.setChecked(false);
                    tv_search_query.setVisibility(View.VISIBLE);
                    tv_search_query_date.setVisibility(View.GONE);
                }
            }
        });

        rb_stars.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_name.setChecked(false);
                    rb_directors.setChecked(false);
                    rb_date.setChecked(false);
                    tv_search_query.setVisibility(View.VISIBLE);
                    tv_search_query_date.setVisibility(View.GONE);
                }
            }
        });

        rb_directors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_stars.setChecked(false);
                    rb_name.setChecked(false);
                    rb_date.setChecked(false);
                    tv_search_query.setVisibility(View.VISIBLE);
                    tv_search_query_date.setVisibility(View.GONE);
                }
            }
        });
        // Only the date choice shows tv_search_query_date and hides tv_search_query, while the
        // other three field buttons reverse that; the hidden field keeps its text but is not read.
        rb_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_stars.setChecked(false);
                    rb_directors.setChecked(false);
                    rb_name.setChecked(false);
                    tv_search_query_date.setVisibility(View.VISIBLE);
                    tv_search_query.setVisibility(View.GONE);
                }
            }
        });


        // The category set uses the same pattern but leaves the text fields alone; if none of its
        // four buttons is checked, the click handler sends an empty in.
        rb_series.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_movies.setChecked(false);
                    rb_programs.setChecked(false);
                    rb_plays.setChecked(false);
                }
            }
        });
        rb_movies.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_series.setChecked(false);
                    rb_programs.setChecked(false);
                    rb_plays.setChecked(false);
                }
            }
        });
        rb_programs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_series.setChecked(false);
                    rb_movies.setChecked(false);
                    rb_plays.setChecked(false);
                }
            }
        });
        rb_plays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_series.setChecked(false);
                    rb_movies.setChecked(false);
                    rb_programs.setChecked(false);
                }
            }
        });

        // Example: with Directors and Movies checked and "drama" typed, the handler sends type
        // "2", in "2" and queryStr "drama".
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type, in,query;
                // type: stars=1, directors=2, date=3, name=4
                if (rb_date.isChecked() == true) {
                    query=tv_search_query_date.getText().toString();
                    type = "3";
                } else {
                    query=tv_search_query.getText().toString();

                    if (rb_name.isChecked() == true) {
                        type = "4";
                    } else if (rb_directors.isChecked() == true) {
                        type = "2";
                    } else if (rb_stars.isChecked() == true) {
                        type = "1";
                    } else {
                        // With no field button checked, type is empty but the free-text query is
                        // still sent.
                        type = "";
                    }
                }
                // in: series=1, movies=2, programs=3, plays=4

                if (rb_series.isChecked() == true) {
                    in = "1";
                } else if (rb_movies.isChecked() == true) {
                    in = "2";
                } else if (rb_programs.isChecked() == true) {
                    in = "3";
                } else if (rb_plays.isChecked() == true) {
                    in = "4";
                } else {
                    in = "";
                }

                // All three extras are Strings and any of them can be empty; renaming a key here
                // breaks whatever reads it on the results screen.
                Intent intent = new Intent(VODsAdvanceSearchActivity.this,VODsSearchActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("in",in);
                intent.putExtra("queryStr",query);
                startActivity(intent);
            }
        });
        // Gives the name button focus at start so remote or keyboard navigation begins in the
        // field set.
        rb_name.requestFocus();
    }

    @Override
    protected void onResume() {
        // The immersive flags are reapplied on every resume, before super.onResume, so the system
        // bars are hidden again after returning from the results screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This screen loads nothing itself, so the MainView callbacks below have no loading or error
     * state to show.
     */
    @Override
    public void showNoInternetConnection() {

    }

    @Override
    public void setMainNavItems(List<MainNavItem> mainNavItems) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        // hideLoading is empty here, so an error changes nothing on screen.
        hideLoading();

    }

    @Override
    public String getAlias() {
        // Returns the alias string resource.
        return getString(R.string.alias);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, closing the screen with no extra back handling.
        finish();
    }
}
