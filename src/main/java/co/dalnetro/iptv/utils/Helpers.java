/*
 * Static helpers for an Android UI driven largely by focus changes. They set the app locale,
 * convert JSON through Gson limited to @Expose fields, and hide or show the soft keyboard. Most of
 * them install focus-change listeners that play scale animations or swap backgrounds as focus
 * moves between views. Every helper that calls setOnFocusChangeListener replaces the view's
 * previous listener, so only the last one installed on a view takes effect; some also scroll a
 * RecyclerView to the item or forward the change to a caller-supplied listener. The rest convert
 * dp and pixels, size grids from the screen, format VOD dates and minute durations, toggle scroll
 * indicators, load images with Glide, and open another app or a store page.
 */
package co.dalnetro.iptv.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.vod.views.OnVODsItemFocusedListener;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Helpers {

    /**
     * Copies the current configuration, puts in a locale built from the language code, and writes
     * it back to the Resources, so later resource lookups through this context use that language.
     * A null language keeps the current locale but still reapplies it and its layout direction.
     * Setting the layout direction from the locale makes right-to-left languages mirror layouts.
     */
    public static void setAppLanguage(Context context, String language) {
        Resources res = context.getResources();
        // Works on a copy so the Configuration held by Resources is only changed through
        // updateConfiguration below.
        Configuration conf = new Configuration(res.getConfiguration());
        Locale locale;
        if (language != null) {
            locale = new Locale(language);
        } else {
            locale = conf.locale;
        }
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static <T> T GsonFromJson(String json, Class<T> classOfT) {
        Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return g.fromJson(json, classOfT);
    }

    public static <T> T GsonFromJson(String json, Type type) {
        Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return g.fromJson(json, type);
    }

    public static String GsonToJson(Object o) {
        Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return g.toJson(o);
    }

    /**
     * hide keyboard
     */
    public static void hideSoftKeyboard(Activity activity) {
        // The focused view supplies the window token; when nothing in the activity has focus the
        // call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * hide keyboard
     */
    public static void hideSoftKeyboard(View view) {
        // A null view is ignored; otherwise the view's own window token tells the input method
        // which window's keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * show keyboard for the given view
     */
    public static void showSoftKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);

    }

    /**
     * On gaining focus the view plays scale_in, on losing it scale_out. setFillAfter keeps the
     * last frame, so a focused item stays enlarged until scale_out runs.
     */
    public static void setOnFocusScale(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            } else {

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * Same scale_in and scale_out pair as the one-argument version, with the item position written
     * to the debug log when focus arrives.
     */
    public static void setOnFocusScale(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("item focus", "setOnFocusScale: " + pos);
                view.requestFocus();
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            } else {

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * The background is the selected_blue color while the view is focused and the darker
     * search-channels drawable otherwise, so the highlight shows only while the view holds focus.
     */
    public static void setonFocusColor(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("Focus", "yes");
                view.requestFocus();
                view.setBackgroundResource(R.color.selected_blue);
            } else {
                Log.d("Focus", "No");

                view.setBackgroundResource(R.drawable.bg_search_channels_view_darker);
            }
        });
    }

    /**
     * Same colors as setonFocusColor, but focus also smooth-scrolls rv toward pos, so an item
     * reached by key navigation near an edge is brought into view.
     */
    public static void setonFocusColorsss(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                rv.smoothScrollToPosition(pos);
                Log.d("Focus", "yes");
                view.requestFocus();
                view.setBackgroundResource(R.color.selected_blue);
            } else {
                Log.d("Focus", "No");

                view.setBackgroundResource(R.drawable.bg_search_channels_view_darker);
            }
        });
    }

    /**
     * Focused look is selected_blue; on blur the background becomes the channel_selected drawable
     * rather than the darker search background.
     */
    public static void setonFocusChannelColors(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("Focus", "yes");
                view.requestFocus();
                view.setBackgroundResource(R.color.selected_blue);
            } else {
                Log.d("Focus", "No");

                view.setBackgroundResource(R.drawable.channel_selected);
            }
        });
    }

    /**
     * Only the gain of focus is handled: the list scrolls to pos and the view takes the text_color
     * background, and nothing restores it on blur, so the color stays after focus moves on.
     */
    public static void setonClickColorsssssss(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                rv.smoothScrollToPosition(pos);
                Log.d("Focus", "yes");
                view.requestFocus();
                view.setBackgroundResource(R.color.text_color);
            }
        });
    }

    /**
     * Applies the darker background right away and asks for focus, without installing any
     * listener.
     */
    public static void setonChoiceColor(View view) {
        view.requestFocus();
        view.setBackgroundResource(R.drawable.bg_search_channels_view_darker);

    }

    /**
     * Sets selected_blue on focus and never resets it, so the highlight remains after the view has
     * once been focused.
     */
    public static void setonClickColor(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("Focus", "yes");
                view.requestFocus();
                view.setBackgroundResource(R.color.selected_blue);
            }
        });

    }

    /**
     * Episode variant: scrolls rv to pos on focus and uses scale_in_ep and scale_out_ep instead of
     * the general animations.
     */
    public static void setOnFocusScaleEp(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("item focus", "setOnFocusScale: " + pos);
                rv.smoothScrollToPosition(pos);
                view.requestFocus();
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in_ep);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            } else {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out_ep);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * On focus, puts item pos 140 dp from the start edge of rv, converted with the current
     * density; at 320 dpi that offset is 280 px. The cast needs rv to use a GridLayoutManager;
     * with another layout manager a ClassCastException is thrown when focus arrives.
     */
    public static void setNewOnFocusScale(View view, RecyclerView rv, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("item focus", "setOnFocusScale: " + pos);
                ((GridLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(pos, convertDpToPixel(140f, view.getContext()));
                view.requestFocus();
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            } else {

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * Reports the focused VodMedia to vodFocus before animating, so the caller learns which item
     * is current; a null vodFocus only skips that callback. The smooth scroll to pos is requested
     * after scale_in has started.
     */
    public static void setOnFocusScale(View view, RecyclerView rv, int pos, OnVODsItemFocusedListener vodFocus, VodMedia vod) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (vodFocus != null) {
                    vodFocus.onFocus(vod);
                }
                Log.d("item focus", "setOnFocusScale: " + pos);
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(animation);
                animation.setFillAfter(true);
                rv.smoothScrollToPosition(pos);
            } else {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * Episode-sized counterpart of the VOD overload, with the same
     * callback-then-animate-then-scroll order and the _ep animations.
     */
    public static void setOnFocusScaleEp(View view, RecyclerView rv, int pos, OnVODsItemFocusedListener serieFocus, VodMedia vodFocus) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (serieFocus != null) {
                    serieFocus.onFocus(vodFocus);
                }
                Log.d("item focus", "setOnFocusScale: " + pos);
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in_ep);
                view.startAnimation(animation);
                animation.setFillAfter(true);
                rv.smoothScrollToPosition(pos);
            } else {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out_ep);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }

    /**
     * After every scroll, the start indicator hides when item 0 is completely visible, and the end
     * indicator hides when the last counted position is completely visible. With isEnded false the
     * last position is items.size() - 1; with isEnded true it is items.size(), one past the list.
     * For example, with 10 items the end arrow hides at position 9, or at position 10 when isEnded
     * is true. The listener is returned so it can later be passed to removeOnScrollListener.
     */
    public static RecyclerView.OnScrollListener attachScrollListener(ViewGroup parent, RecyclerView rv, LinearLayoutManager layoutManager, View toStartIndicator, View ToEndIndicator, List<? extends Object> items, boolean isEnded) {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both calls return RecyclerView.NO_POSITION (-1) when no item is completely
                // visible, and for a non-empty list that leaves both arrows visible.
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // Animates the visibility changes made below inside parent instead of letting the
                // arrows appear and vanish abruptly.
                TransitionManager.beginDelayedTransition(parent);
                // A null or empty list hides both arrows whatever the scroll state.
                if (items != null && items.size() != 0) {
                    if (firstVisible == 0)
                        toStartIndicator.setVisibility(View.GONE);
                    else
                        toStartIndicator.setVisibility(View.VISIBLE);
                    if (!isEnded) {
                        if (lastVisible == items.size() - 1)
                            ToEndIndicator.setVisibility(View.GONE);
                        else
                            ToEndIndicator.setVisibility(View.VISIBLE);
                    } else {
                        if (lastVisible == items.size())
                            ToEndIndicator.setVisibility(View.GONE);
                        else
                            ToEndIndicator.setVisibility(View.VISIBLE);

                    }
                } else {
                    toStartIndicator.setVisibility(View.GONE);
                    ToEndIndicator.setVisibility(View.GONE);
                }

            }
        };
        rv.addOnScrollListener(listener);
        return listener;
    }

    /**
     * Multiplies dp by densityDpi / 160 (DENSITY_DEFAULT) and truncates toward zero. For example,
     * 140 dp at 240 dpi gives 140 * 1.5 = 210 px, and 10.5 dp at 160 dpi gives 10.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        return (int) (dp * ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Reverse of convertDpToPixel, also truncating: 210 px at 240 dpi gives 140 dp, and 100 px at
     * 480 dpi gives 33.
     */
    public static int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        return (int) (px / ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Main navigation focus effect: the item is raised to elevation 30 and its image_main_nav_item
     * child scales up with scale_in_main_nav, getting the default_focus background once that
     * animation ends. Losing focus drops the elevation to 0, scales the image back, and clears its
     * background when the scale-out ends. The caller's listener, when not null, runs after the
     * animation has been started, for both gain and loss of focus.
     */
    public static void setOnMainNavFocusScale(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                // setElevation exists only from API 21, so older devices skip the raise and show
                // the scale alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(30F);
                }

                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_in_main_nav);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        TextView tv = v.findViewById(R.id.text_main_nav_item);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Because it is set in onAnimationEnd, the focus background appears only
                        // after the scale-up has finished.
                        view.findViewById(R.id.image_main_nav_item).setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.default_focus));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.image_main_nav_item).startAnimation(anim);
                anim.setFillAfter(true);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(0F);
                }
                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_out_main_nav);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the background only at the end of the scale-out keeps the focus
                        // background visible while the image shrinks.
                        view.findViewById(R.id.image_main_nav_item).setBackground(null);
                        TextView tv = v.findViewById(R.id.text_main_nav_item);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.image_main_nav_item).startAnimation(anim);
                anim.setFillAfter(true);
            }
            // Forwarding lets screens add their own focus handling, which is needed because
            // installing this listener replaced any listener the view had.
            if (listener != null)
                listener.onFocusChange(v, hasFocus);
        });
    }

    /**
     * Radio variant of the main navigation effect: the same elevation change and scale animations
     * on image_main_nav_item, with no background change, then forwarding to listener when it is
     * not null.
     */
    public static void setOnRadioFocusScale(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(30F);
                }

                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_in_main_nav);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.image_main_nav_item).startAnimation(anim);
                anim.setFillAfter(true);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(0F);
                }
                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_out_main_nav);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.image_main_nav_item).startAnimation(anim);
            }
            if (listener != null)
                listener.onFocusChange(v, hasFocus);
        });
    }

    /**
     * Content card variant: raises elevation while focused and scales the child with id rootView
     * using scale_in_content and scale_out_content, then forwards the change to listener when it
     * is not null. view must contain a child with id rootView, or startAnimation is called on null
     * and throws.
     */
    public static void setOnContentFocusScale(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(30F);
                }

                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_in_content);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.rootView).startAnimation(anim);
                anim.setFillAfter(true);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(0F);
                }
                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_out_content);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.rootView).startAnimation(anim);
                anim.setFillAfter(true);
            }
            if (listener != null)
                listener.onFocusChange(v, hasFocus);
        });
    }

    /**
     * On focus, jumps the layout manager straight to pos without a smooth scroll, then scales the
     * view in. Any LayoutManager type works here.
     */
    public static void setOnFocusScale(View view, RecyclerView.LayoutManager layoutManager, int pos) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutManager.scrollToPosition(pos);
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            } else {

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(animation);
                animation.setFillAfter(true);
            }
        });
    }


    /**
     * Parses a year-month-day string and returns it as day, short month name and year. Both
     * formats use the default locale, so the month abbreviation follows the device language. Text
     * that cannot be parsed as yyyy-MM-dd from its start throws ParseException to the caller.
     */
    public static String formatVodDate(String date) throws ParseException {
        Date dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(date);

        return new SimpleDateFormat("d MMM yyyy").format(dateObj);
    }

    /**
     * Treats duration as minutes and returns hours:minutes, with minutes padded to two digits and
     * hours not padded: 135 gives 2:15, 65 gives 1:05 and 45 gives 0:45.
     */
    public static String formatDuration(int duration) {
        int h = duration / 60;
        int m = duration % 60;
        return h + ":" + new DecimalFormat("00").format(m);
    }

    /**
     * Multiplies by the display's density factor without truncating; 10 dp at density 2.0 gives
     * 20.0. Metrics come from the activity's default display rather than from Resources.
     */
    public static float convertDPToPixels(Activity activity, int dp) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.density * dp;

    }

    /**
     * When the package is installed, it starts that package's launch intent and does nothing if
     * the package has no launchable activity. Otherwise it opens the package's details page in the
     * Play Store app, and if no activity handles that scheme it opens the Play Store web page
     * instead.
     */
    public static void openApp(AppCompatActivity context, String packageName) {
        if (appInstalledOrNot(context, packageName)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null)
                context.startActivity(launchIntent);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false;
     * any successful lookup counts as installed.
     */
    private static boolean appInstalledOrNot(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Adding 0f makes this a float division. A view not yet laid out, with height 0, gives
     * Infinity, or NaN when its width is also 0.
     */
    public static float getRatio(View view) {
        return (view.getWidth() + 0f) / (view.getHeight() + 0f);
    }

    /**
     * corner picks one of four numbered corner animations, 1 to 4, which play on the view's parent
     * rather than on the view. In right-to-left layouts 1 and 2 swap, 3 becomes 4, and every other
     * value becomes 3.
     */
    public static void setOnFocusSeetingsButtonScale(View view, int corner) {
        int tmp_corner = corner;
        // mirror the corner horizontally for right-to-left layouts
        if (AppManager.getInstance().isRtl()) {
            if (corner == 1) tmp_corner = 2;
            else if (corner == 2) tmp_corner = 1;
            else if (corner == 3) tmp_corner = 4;
            else tmp_corner = 3;
        }
        // A lambda can capture only effectively final locals, so the mapped corner is copied into
        // a final variable.
        int finalTmp_corner = tmp_corner;
        view.setOnFocusChangeListener((v, hasFocus) -> {
                    // Stays 0 when the corner is outside 1 to 4, which can happen only in
                    // left-to-right layouts. loadAnimation with resource id 0 then throws
                    // Resources.NotFoundException.
                    int anim = 0;
                    if (hasFocus) {
                        switch (finalTmp_corner) {
                            case 1:
                                anim = R.anim.scale_in_corner_1;
                                break;
                            case 2:
                                anim = R.anim.scale_in_corner_2;
                                break;
                            case 3:
                                anim = R.anim.scale_in_corner_3;
                                break;
                            case 4:
                                anim = R.anim.scale_in_corner_4;
                                break;
                        }
                        Animation animation = AnimationUtils.loadAnimation(view.getContext(), anim);
                        ((View) view.getParent()).startAnimation(animation);
                        animation.setFillAfter(true);
                        view.getRootView().bringToFront();
                    } else {
                        switch (finalTmp_corner) {
                            case 1:
                                anim = R.anim.scale_out_corner_1;
                                break;
                            case 2:
                                anim = R.anim.scale_out_corner_2;
                                break;
                            case 3:
                                anim = R.anim.scale_out_corner_3;
                                break;
                            case 4:
                                anim = R.anim.scale_out_corner_4;
                                break;
                        }
                        Animation animation = AnimationUtils.loadAnimation(view.getContext(), anim);
                        ((View) view.getParent()).startAnimation(animation);
                        animation.setFillAfter(true);
                    }
                }
        );
    }

    /**
     * Glide ties the request to context's lifecycle, shows login_background until the image
     * arrives, and fades the result in with the platform fade_in animation.
     */
    public static void loadImage(ImageView iMediaImage, Context context, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.login_background).transition(GenericTransitionOptions.with(android.R.anim.fade_in)).into(iMediaImage);

    }

    /**
     * Opens this app's own Play Store listing. The flags start it as a separate document task and
     * keep it out of the activity history. If no store app handles the scheme, it falls back to
     * the Play Store web page.
     */
    public static void openRateInGooglePlay(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Changes the background of the view's parent, not the view itself, between the focused and
     * normal settings drawables.
     */
    public static void setOnFocusSeetingsButtonChangeBg(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            View parent = ((View) v.getParent());
            if (hasFocus) {
                parent.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.focused_settings_bg));
            } else {
                parent.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.settings_background));
            }
        });
    }

    /**
     * The view takes the colorPrimaryDark_transparent color while focused and becomes fully
     * transparent otherwise.
     */
    public static void setOnFocusAddToFavView(View v) {
        v.setOnFocusChangeListener((v1, hasFocus) -> {
            if (hasFocus) {
                v1.setBackgroundColor(ContextCompat.getColor(v1.getContext(), R.color.colorPrimaryDark_transparent));
            } else {
                v1.setBackgroundColor(ContextCompat.getColor(v1.getContext(), android.R.color.transparent));
            }
        });
    }

    /**
     * Shows the focused settings drawable while focused and removes the background entirely on
     * blur, so any background set in the layout is gone after the first blur.
     */
    public static void setOnChannelFocus(View v) {
        v.setOnFocusChangeListener((v1, hasFocus) -> {
            if (hasFocus) {
                v.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.focused_settings_bg));
            } else {
                v.setBackground(null);
            }
        });
    }

    /**
     * Divides the screen width in dp by the column width, rounds to nearest and caps the result at
     * 7. For example, 1920 px at density 2.0 is 960 dp, and with 150 dp columns 6.4 rounds to 6. A
     * zero column width divides to infinity, which the int cast turns into Integer.MAX_VALUE and
     * the cap reduces to 7.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (screenWidthDp / columnWidthDp + 0.5);
        return noOfColumns < 7 ? noOfColumns : 7;
    }

    /**
     * Uses half the screen width and subtracts one after rounding. For example, 960 dp wide gives
     * 480 dp, and with 150 dp columns 3.2 rounds to 3, so the result is 2. No cap applies, and
     * when the column width exceeds two thirds of the half width the result is 0 or less.
     */
    public static int calculateNoOfColumnsOn2(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        screenWidthDp = screenWidthDp/2;
        int noOfColumns = (int) (screenWidthDp / columnWidthDp + 0.5);
        return noOfColumns-1;
    }

    /**
     * Counts rows that fit in half the screen height, rounded to nearest. For example, 1080 px at
     * density 2.0 is 540 dp and half of that is 270 dp; with 100 dp rows, 2.7 + 0.5 = 3.2
     * truncates to 3.
     */
    public static int numberofrow(Context context, float rowHeightDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        screenHeightDp = screenHeightDp/2;
        // A zero rowHeightDp divides to infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        return (int) (screenHeightDp / rowHeightDp + 0.5);
    }

}
