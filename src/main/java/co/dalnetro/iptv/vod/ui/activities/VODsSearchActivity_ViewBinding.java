/*
 * Connects the search screen's views to fields of VODsSearchActivity and later disconnects them.
 * Each constructor looks every view up by id under a source view and casts it to the field's type,
 * and unbind sets the same fields back to null. The views come in seven groups of four, one group
 * per kind of result (movies, series, programs, short movies, plays, Arabic movies, Arabic
 * series). Each group holds a RecyclerView, a start and an end indicator image, and the
 * LinearLayout around them. The scroll container and the loading and no-data panels follow the
 * groups. Construct the binding before the activity reads any of these fields, and unbind it at
 * most once.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VODsSearchActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups below fail.
   */
  public VODsSearchActivity_ViewBinding(VODsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any view that contains the layout's ids. A missing id, or a view of another
   * class, makes ButterKnife's required lookup throw. The quoted description puts the field's name
   * in that error. Fields assigned before the failing lookup stay set.
   */
  public VODsSearchActivity_ViewBinding(VODsSearchActivity target, View source) {
    this.target = target;

    // Each result group is bound in the same order: list, start indicator, end indicator, then the
    // container that wraps them. Adding a group means adding all four ids to the layout and all
    // four lines here and in unbind.
    target.searchResMoviesRV = Utils.findRequiredViewAsType(source, R.id.searchResMoviesRV, "field 'searchResMoviesRV'", RecyclerView.class);
    target.searchResMoviesToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResMoviesToStartIndicator, "field 'searchResMoviesToStartIndicator'", ImageView.class);
    target.searchResMoviesToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResMoviesToEndIndicator, "field 'searchResMoviesToEndIndicator'", ImageView.class);
    target.vodSearchResMovies = Utils.findRequiredViewAsType(source, R.id.vodSearchResMovies, "field 'vodSearchResMovies'", LinearLayout.class);
    target.searchResSeriesRV = Utils.findRequiredViewAsType(source, R.id.searchResSeriesRV, "field 'searchResSeriesRV'", RecyclerView.class);
    target.searchResSeriesToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResSeriesToStartIndicator, "field 'searchResSeriesToStartIndicator'", ImageView.class);
    target.searchResSeriesToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResSeriesToEndIndicator, "field 'searchResSeriesToEndIndicator'", ImageView.class);
    target.vodSearchResSeries = Utils.findRequiredViewAsType(source, R.id.vodSearchResSeries, "field 'vodSearchResSeries'", LinearLayout.class);
    target.searchResProgramsRV = Utils.findRequiredViewAsType(source, R.id.searchResProgramsRV, "field 'searchResProgramsRV'", RecyclerView.class);
    target.searchResProgramsToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResProgramsToStartIndicator, "field 'searchResProgramsToStartIndicator'", ImageView.class);
    target.searchResProgramsToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResProgramsToEndIndicator, "field 'searchResProgramsToEndIndicator'", ImageView.class);
    target.vodSearchResPrograms = Utils.findRequiredViewAsType(source, R.id.vodSearchResPrograms, "field 'vodSearchResPrograms'", LinearLayout.class);
    target.searchResShortMoviesRV = Utils.findRequiredViewAsType(source, R.id.searchResShortMoviesRV, "field 'searchResShortMoviesRV'", RecyclerView.class);
    target.searchResShortMoviesToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResShortMoviesToStartIndicator, "field 'searchResShortMoviesToStartIndicator'", ImageView.class);
    target.searchResShortMoviesToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResShortMoviesToEndIndicator, "field 'searchResShortMoviesToEndIndicator'", ImageView.class);
    target.vodSearchResShortMovies = Utils.findRequiredViewAsType(source, R.id.vodSearchResShortMovies, "field 'vodSearchResShortMovies'", LinearLayout.class);
    target.searchResPlaysRV = Utils.findRequiredViewAsType(source, R.id.searchResPlaysRV, "field 'searchResPlaysRV'", RecyclerView.class);
    target.searchResPlaysToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResPlaysToStartIndicator, "field 'searchResPlaysToStartIndicator'", ImageView.class);
    target.searchResPlaysToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResPlaysToEndIndicator, "field 'searchResPlaysToEndIndicator'", ImageView.class);
    target.vodSearchResPlays = Utils.findRequiredViewAsType(source, R.id.vodSearchResPlays, "field 'vodSearchResPlays'", LinearLayout.class);
    target.searchResArabicMoviesRV = Utils.findRequiredViewAsType(source, R.id.searchResArabicMoviesRV, "field 'searchResArabicMoviesRV'", RecyclerView.class);
    target.searchResArabicMoviesToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResArabicMoviesToStartIndicator, "field 'searchResArabicMoviesToStartIndicator'", ImageView.class);
    target.searchResArabicMoviesToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResArabicMoviesToEndIndicator, "field 'searchResArabicMoviesToEndIndicator'", ImageView.class);
    target.vodSearchResArabicMovies = Utils.findRequiredViewAsType(source, R.id.vodSearchResArabicMovies, "field 'vodSearchResArabicMovies'", LinearLayout.class);
    target.searchResArabicSeriesRV = Utils.findRequiredViewAsType(source, R.id.searchResArabicSeriesRV, "field 'searchResArabicSeriesRV'", RecyclerView.class);
    target.searchResArabicSeriesToStartIndicator = Utils.findRequiredViewAsType(source, R.id.searchResArabicSeriesToStartIndicator, "field 'searchResArabicSeriesToStartIndicator'", ImageView.class);
    target.searchResArabicSeriesToEndIndicator = Utils.findRequiredViewAsType(source, R.id.searchResArabicSeriesToEndIndicator, "field 'searchResArabicSeriesToEndIndicator'", ImageView.class);
    target.vodSearchResArabicSeries = Utils.findRequiredViewAsType(source, R.id.vodSearchResArabicSeries, "field 'vodSearchResArabicSeries'", LinearLayout.class);
    // The screen-wide views follow the seven groups: the scroll container, then the loading and
    // no-data panels.
    target.vodSearchContent = Utils.findRequiredViewAsType(source, R.id.vodSearchContent, "field 'vodSearchContent'", ScrollView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The id here is nodata while the field is no_data. The description string uses the field
    // name, so an error message for this lookup does not spell the id.
    target.no_data = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a second call
    // finds null and throws instead of running again.
    VODsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so any code that still uses them after
    // unbind must check for null.
    target.searchResMoviesRV = null;
    target.searchResMoviesToStartIndicator = null;
    target.searchResMoviesToEndIndicator = null;
    target.vodSearchResMovies = null;
    target.searchResSeriesRV = null;
    target.searchResSeriesToStartIndicator = null;
    target.searchResSeriesToEndIndicator = null;
    target.vodSearchResSeries = null;
    target.searchResProgramsRV = null;
    target.searchResProgramsToStartIndicator = null;
    target.searchResProgramsToEndIndicator = null;
    target.vodSearchResPrograms = null;
    target.searchResShortMoviesRV = null;
    target.searchResShortMoviesToStartIndicator = null;
    target.searchResShortMoviesToEndIndicator = null;
    target.vodSearchResShortMovies = null;
    target.searchResPlaysRV = null;
    target.searchResPlaysToStartIndicator = null;
    target.searchResPlaysToEndIndicator = null;
    target.vodSearchResPlays = null;
    target.searchResArabicMoviesRV = null;
    target.searchResArabicMoviesToStartIndicator = null;
    target.searchResArabicMoviesToEndIndicator = null;
    target.vodSearchResArabicMovies = null;
    target.searchResArabicSeriesRV = null;
    target.searchResArabicSeriesToStartIndicator = null;
    target.searchResArabicSeriesToEndIndicator = null;
    target.vodSearchResArabicSeries = null;
    target.vodSearchContent = null;
    target.loading = null;
    target.no_data = null;
  }
}
