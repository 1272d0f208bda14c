/*
 * Binds the view fields of VODsNewActivity to the views of its inflated layout through
 * ButterKnife's Unbinder contract, and later releases them. The constructor looks up each field by
 * resource ID, checks it against the declared widget type and writes it straight into the
 * activity. It stops with an IllegalStateException at the first ID that is missing or has the
 * wrong type. The only wired interaction is a click on the search image, which is forwarded to the
 * activity's onViewClicked. unbind() reverses all of this exactly once: it nulls every bound
 * field, detaches the click listener and marks the binding as spent.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.customViews.InteractiveScrollView;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds two pieces of state between binding and unbinding: the activity whose fields were filled
 * and the one view that got a click listener. Together they let unbind() undo exactly what the
 * constructor did. Any field added to the binding constructor also needs a matching null
 * assignment in unbind(), or the activity keeps the old view after unbinding.
 */
public class VODsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null by the first unbind() call. A null value is the
   * only marker that the binding has already been released, and unbind() checks it before doing
   * anything else.
   */
  private VODsNewActivity target;

  /**
   * Kept separately from target.vodSearchIV because unbind() nulls the activity's field before it
   * removes the listener. This reference is the only remaining way to reach the search image view
   * at that point.
   */
  private View vodSearchIVView;

  /**
   * Convenience entry point for an activity that binds itself. It uses the whole window as the
   * lookup root, so the layout must already be set on the window. Otherwise the required-view
   * lookups below find nothing and throw.
   */
  public VODsNewActivity_ViewBinding(VODsNewActivity target) {
    // getDecorView() on the activity window returns the top-level view that contains the content
    // view, so every ID from the activity layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding constructor. source can be any view whose subtree contains all of the IDs below.
   * The parameter is final because the anonymous click listener captures it. Each lookup throws
   * IllegalStateException, naming the field in its message, if the ID is absent or the view is not
   * of the requested class. Binding therefore either fills every field or stops at the first
   * failure, and the fields assigned before that failure keep their views.
   */
  public VODsNewActivity_ViewBinding(final VODsNewActivity target, View source) {
    // Stored before any lookup runs, so if a later lookup throws, the partly built binding object
    // is simply never returned and no unbind() can be called on it.
    this.target = target;

    // The slider and its indicator are separate views in the layout. Both must exist, and the
    // indicator must actually be a PagerIndicator, or the cast check fails.
    target.vodSlider = Utils.findRequiredViewAsType(source, R.id.vodSlider, "field 'vodSlider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    // Reusable holder for a view that needs more than a field assignment. Here that is only the
    // search image, which also gets a click listener.
    View view;
    // Uses the untyped lookup rather than findRequiredViewAsType because the plain View is needed
    // to attach the listener. The description string mentions both the field and the method, so a
    // missing view reports both in the error message.
    view = Utils.findRequiredView(source, R.id.vodSearchIV, "field 'vodSearchIV' and method 'onViewClicked'");
    // Checks the already found view against ImageView separately. A layout that uses a different
    // widget type under this ID fails here with the field named in the message, not later with a
    // ClassCastException.
    target.vodSearchIV = Utils.castView(view, R.id.vodSearchIV, "field 'vodSearchIV'", ImageView.class);
    // Saved for unbind(), which must clear this exact view's listener.
    vodSearchIVView = view;
    // ButterKnife's debouncing listener uses a flag shared by all of its instances. After it
    // handles one click, further clicks on any such listener are ignored until a runnable it posts
    // to the view re-enables them. A rapid double tap on the search image therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not through this.target. Nulling
        // this.target alone would not stop clicks from reaching the activity, which is why
        // unbind() also removes the listener.
        target.onViewClicked();
      }
    });
    // Top-level widgets of the screen: the category tab strip, the parent container, the list
    // loading spinner, the scrolling container and the down-arrow image. The scroll view is cast
    // to the project's InteractiveScrollView, so the layout must declare that class under
    // vodScroll, not a plain ScrollView.
    target.vodTabLayout = Utils.findRequiredViewAsType(source, R.id.vodTabLayout, "field 'vodTabLayout'", TabLayout.class);
    target.vodParentView = Utils.findRequiredViewAsType(source, R.id.vodParentView, "field 'vodParentView'", LinearLayout.class);
    // The ProgressBar and the LinearLayout named loading are bound as separate views. This binding
    // does not decide which one is visible at any time.
    target.listLoaderProgress = Utils.findRequiredViewAsType(source, R.id.listLoaderProgress, "field 'listLoaderProgress'", ProgressBar.class);
    target.vodScroll = Utils.findRequiredViewAsType(source, R.id.vodScroll, "field 'vodScroll'", InteractiveScrollView.class);
    target.vodArrowDown = Utils.findRequiredViewAsType(source, R.id.vodArrowDown, "field 'vodArrowDown'", ImageView.class);
    // The two lookups below finish the fixed part of the screen. Everything from
    // vodLatestListTitleTV on follows one repeated five-view pattern per section.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    // From here on, each section binds five views in the same order: a title TextView, a
    // RecyclerView with the items, a start-side and an end-side ImageView, and a LinearLayout
    // root. 26 sections follow this pattern, Latest through Entertainment, which adds up to 130
    // lookups. A new section needs all five IDs in the layout, five new lookups here and five
    // nulls in unbind().
    target.vodLatestListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodLatestListTitleTV, "field 'vodLatestListTitleTV'", TextView.class);
    target.vodLatestListRV = Utils.findRequiredViewAsType(source, R.id.vodLatestListRV, "field 'vodLatestListRV'", RecyclerView.class);
    target.vodLatestListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodLatestListToStartIndicator, "field 'vodLatestListToStartIndicator'", ImageView.class);
    target.vodLatestListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodLatestListToEndIndicator, "field 'vodLatestListToEndIndicator'", ImageView.class);
    target.vodLatestListRootView = Utils.findRequiredViewAsType(source, R.id.vodLatestListRootView, "field 'vodLatestListRootView'", LinearLayout.class);
    // Recent section, same five-view shape as Latest. The IDs differ only in the section word, so
    // a typo in one ID fails only that section's lookup, naming the field in the error.
    target.vodRecentListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodRecentListTitleTV, "field 'vodRecentListTitleTV'", TextView.class);
    target.vodRecentListRV = Utils.findRequiredViewAsType(source, R.id.vodRecentListRV, "field 'vodRecentListRV'", RecyclerView.class);
    target.vodRecentListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodRecentListToStartIndicator, "field 'vodRecentListToStartIndicator'", ImageView.class);
    target.vodRecentListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodRecentListToEndIndicator, "field 'vodRecentListToEndIndicator'", ImageView.class);
    target.vodRecentListRootView = Utils.findRequiredViewAsType(source, R.id.vodRecentListRootView, "field 'vodRecentListRootView'", LinearLayout.class);
    // MostViewed section. Like all sections, its RecyclerView is bound here only; no adapter or
    // layout manager is set by this class.
    target.vodMostViewedListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMostViewedListTitleTV, "field 'vodMostViewedListTitleTV'", TextView.class);
    target.vodMostViewedListRV = Utils.findRequiredViewAsType(source, R.id.vodMostViewedListRV, "field 'vodMostViewedListRV'", RecyclerView.class);
    target.vodMostViewedListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodMostViewedListToStartIndicator, "field 'vodMostViewedListToStartIndicator'", ImageView.class);
    target.vodMostViewedListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodMostViewedListToEndIndicator, "field 'vodMostViewedListToEndIndicator'", ImageView.class);
    target.vodMostViewedListRootView = Utils.findRequiredViewAsType(source, R.id.vodMostViewedListRootView, "field 'vodMostViewedListRootView'", LinearLayout.class);
    // The category sections start here, one per genre. All of them use the same title, list, start
    // indicator, end indicator and root pattern, so their unbind order mirrors this block.
    target.vodActionListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodActionListTitleTV, "field 'vodActionListTitleTV'", TextView.class);
    target.vodActionListRV = Utils.findRequiredViewAsType(source, R.id.vodActionListRV, "field 'vodActionListRV'", RecyclerView.class);
    target.vodActionListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodActionListToStartIndicator, "field 'vodActionListToStartIndicator'", ImageView.class);
    target.vodActionListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodActionListToEndIndicator, "field 'vodActionListToEndIndicator'", ImageView.class);
    target.vodActionListRootView = Utils.findRequiredViewAsType(source, R.id.vodActionListRootView, "field 'vodActionListRootView'", LinearLayout.class);
    target.vodDramaListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodDramaListTitleTV, "field 'vodDramaListTitleTV'", TextView.class);
    target.vodDramaListRV = Utils.findRequiredViewAsType(source, R.id.vodDramaListRV, "field 'vodDramaListRV'", RecyclerView.class);
    target.vodDramaListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodDramaListToStartIndicator, "field 'vodDramaListToStartIndicator'", ImageView.class);
    target.vodDramaListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodDramaListToEndIndicator, "field 'vodDramaListToEndIndicator'", ImageView.class);
    target.vodDramaListRootView = Utils.findRequiredViewAsType(source, R.id.vodDramaListRootView, "field 'vodDramaListRootView'", LinearLayout.class);
    target.vodComedyListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodComedyListTitleTV, "field 'vodComedyListTitleTV'", TextView.class);
    target.vodComedyListRV = Utils.findRequiredViewAsType(source, R.id.vodComedyListRV, "field 'vodComedyListRV'", RecyclerView.class);
    target.vodComedyListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodComedyListToStartIndicator, "field 'vodComedyListToStartIndicator'", ImageView.class);
    target.vodComedyListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodComedyListToEndIndicator, "field 'vodComedyListToEndIndicator'", ImageView.class);
    target.vodComedyListRootView = Utils.findRequiredViewAsType(source, R.id.vodComedyListRootView, "field 'vodComedyListRootView'", LinearLayout.class);
    // Kids section. The indicator images are typed as ImageView, so replacing one with another
    // widget type in the layout makes castView throw for that field.
    target.vodKidsListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodKidsListTitleTV, "field 'vodKidsListTitleTV'", TextView.class);
    target.vodKidsListRV = Utils.findRequiredViewAsType(source, R.id.vodKidsListRV, "field 'vodKidsListRV'", RecyclerView.class);
    target.vodKidsListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodKidsListToStartIndicator, "field 'vodKidsListToStartIndicator'", ImageView.class);
    target.vodKidsListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodKidsListToEndIndicator, "field 'vodKidsListToEndIndicator'", ImageView.class);
    target.vodKidsListRootView = Utils.findRequiredViewAsType(source, R.id.vodKidsListRootView, "field 'vodKidsListRootView'", LinearLayout.class);
    target.vodAdventureListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodAdventureListTitleTV, "field 'vodAdventureListTitleTV'", TextView.class);
    target.vodAdventureListRV = Utils.findRequiredViewAsType(source, R.id.vodAdventureListRV, "field 'vodAdventureListRV'", RecyclerView.class);
    target.vodAdventureListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodAdventureListToStartIndicator, "field 'vodAdventureListToStartIndicator'", ImageView.class);
    target.vodAdventureListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodAdventureListToEndIndicator, "field 'vodAdventureListToEndIndicator'", ImageView.class);
    target.vodAdventureListRootView = Utils.findRequiredViewAsType(source, R.id.vodAdventureListRootView, "field 'vodAdventureListRootView'", LinearLayout.class);
    target.vodAnimationListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodAnimationListTitleTV, "field 'vodAnimationListTitleTV'", TextView.class);
    target.vodAnimationListRV = Utils.findRequiredViewAsType(source, R.id.vodAnimationListRV, "field 'vodAnimationListRV'", RecyclerView.class);
    target.vodAnimationListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodAnimationListToStartIndicator, "field 'vodAnimationListToStartIndicator'", ImageView.class);
    target.vodAnimationListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodAnimationListToEndIndicator, "field 'vodAnimationListToEndIndicator'", ImageView.class);
    target.vodAnimationListRootView = Utils.findRequiredViewAsType(source, R.id.vodAnimationListRootView, "field 'vodAnimationListRootView'", LinearLayout.class);
    // Biography section, same shape. Its lookups and those after it only run if every earlier
    // section resolved, because the first failure throws out of the constructor.
    target.vodBiographyListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodBiographyListTitleTV, "field 'vodBiographyListTitleTV'", TextView.class);
    target.vodBiographyListRV = Utils.findRequiredViewAsType(source, R.id.vodBiographyListRV, "field 'vodBiographyListRV'", RecyclerView.class);
    target.vodBiographyListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodBiographyListToStartIndicator, "field 'vodBiographyListToStartIndicator'", ImageView.class);
    target.vodBiographyListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodBiographyListToEndIndicator, "field 'vodBiographyListToEndIndicator'", ImageView.class);
    target.vodBiographyListRootView = Utils.findRequiredViewAsType(source, R.id.vodBiographyListRootView, "field 'vodBiographyListRootView'", LinearLayout.class);
    target.vodCrimeListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodCrimeListTitleTV, "field 'vodCrimeListTitleTV'", TextView.class);
    target.vodCrimeListRV = Utils.findRequiredViewAsType(source, R.id.vodCrimeListRV, "field 'vodCrimeListRV'", RecyclerView.class);
    target.vodCrimeListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodCrimeListToStartIndicator, "field 'vodCrimeListToStartIndicator'", ImageView.class);
    target.vodCrimeListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodCrimeListToEndIndicator, "field 'vodCrimeListToEndIndicator'", ImageView.class);
    target.vodCrimeListRootView = Utils.findRequiredViewAsType(source, R.id.vodCrimeListRootView, "field 'vodCrimeListRootView'", LinearLayout.class);
    target.vodFamilyListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodFamilyListTitleTV, "field 'vodFamilyListTitleTV'", TextView.class);
    target.vodFamilyListRV = Utils.findRequiredViewAsType(source, R.id.vodFamilyListRV, "field 'vodFamilyListRV'", RecyclerView.class);
    target.vodFamilyListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodFamilyListToStartIndicator, "field 'vodFamilyListToStartIndicator'", ImageView.class);
    target.vodFamilyListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodFamilyListToEndIndicator, "field 'vodFamilyListToEndIndicator'", ImageView.class);
    target.vodFamilyListRootView = Utils.findRequiredViewAsType(source, R.id.vodFamilyListRootView, "field 'vodFamilyListRootView'", LinearLayout.class);
    // Horror section. Field names and IDs match one to one throughout, which is what the
    // description strings in the error messages rely on.
    target.vodHorrorListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodHorrorListTitleTV, "field 'vodHorrorListTitleTV'", TextView.class);
    target.vodHorrorListRV = Utils.findRequiredViewAsType(source, R.id.vodHorrorListRV, "field 'vodHorrorListRV'", RecyclerView.class);
    target.vodHorrorListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodHorrorListToStartIndicator, "field 'vodHorrorListToStartIndicator'", ImageView.class);
    target.vodHorrorListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodHorrorListToEndIndicator, "field 'vodHorrorListToEndIndicator'", ImageView.class);
    target.vodHorrorListRootView = Utils.findRequiredViewAsType(source, R.id.vodHorrorListRootView, "field 'vodHorrorListRootView'", LinearLayout.class);
    target.vodMysteryListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMysteryListTitleTV, "field 'vodMysteryListTitleTV'", TextView.class);
    target.vodMysteryListRV = Utils.findRequiredViewAsType(source, R.id.vodMysteryListRV, "field 'vodMysteryListRV'", RecyclerView.class);
    target.vodMysteryListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodMysteryListToStartIndicator, "field 'vodMysteryListToStartIndicator'", ImageView.class);
    target.vodMysteryListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodMysteryListToEndIndicator, "field 'vodMysteryListToEndIndicator'", ImageView.class);
    target.vodMysteryListRootView = Utils.findRequiredViewAsType(source, R.id.vodMysteryListRootView, "field 'vodMysteryListRootView'", LinearLayout.class);
    target.vodDocumentaryListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodDocumentaryListTitleTV, "field 'vodDocumentaryListTitleTV'", TextView.class);
    target.vodDocumentaryListRV = Utils.findRequiredViewAsType(source, R.id.vodDocumentaryListRV, "field 'vodDocumentaryListRV'", RecyclerView.class);
    target.vodDocumentaryListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodDocumentaryListToStartIndicator, "field 'vodDocumentaryListToStartIndicator'", ImageView.class);
    target.vodDocumentaryListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodDocumentaryListToEndIndicator, "field 'vodDocumentaryListToEndIndicator'", ImageView.class);
    target.vodDocumentaryListRootView = Utils.findRequiredViewAsType(source, R.id.vodDocumentaryListRootView, "field 'vodDocumentaryListRootView'", LinearLayout.class);
    // SciFi section, bound with the same five lookups as the sections before it.
    target.vodSciFiListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodSciFiListTitleTV, "field 'vodSciFiListTitleTV'", TextView.class);
    target.vodSciFiListRV = Utils.findRequiredViewAsType(source, R.id.vodSciFiListRV, "field 'vodSciFiListRV'", RecyclerView.class);
    target.vodSciFiListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodSciFiListToStartIndicator, "field 'vodSciFiListToStartIndicator'", ImageView.class);
    target.vodSciFiListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodSciFiListToEndIndicator, "field 'vodSciFiListToEndIndicator'", ImageView.class);
    target.vodSciFiListRootView = Utils.findRequiredViewAsType(source, R.id.vodSciFiListRootView, "field 'vodSciFiListRootView'", LinearLayout.class);
    target.vodThrillerListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodThrillerListTitleTV, "field 'vodThrillerListTitleTV'", TextView.class);
    target.vodThrillerListRV = Utils.findRequiredViewAsType(source, R.id.vodThrillerListRV, "field 'vodThrillerListRV'", RecyclerView.class);
    target.vodThrillerListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodThrillerListToStartIndicator, "field 'vodThrillerListToStartIndicator'", ImageView.class);
    target.vodThrillerListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodThrillerListToEndIndicator, "field 'vodThrillerListToEndIndicator'", ImageView.class);
    target.vodThrillerListRootView = Utils.findRequiredViewAsType(source, R.id.vodThrillerListRootView, "field 'vodThrillerListRootView'", LinearLayout.class);
    target.vodFantasyListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodFantasyListTitleTV, "field 'vodFantasyListTitleTV'", TextView.class);
    target.vodFantasyListRV = Utils.findRequiredViewAsType(source, R.id.vodFantasyListRV, "field 'vodFantasyListRV'", RecyclerView.class);
    target.vodFantasyListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodFantasyListToStartIndicator, "field 'vodFantasyListToStartIndicator'", ImageView.class);
    target.vodFantasyListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodFantasyListToEndIndicator, "field 'vodFantasyListToEndIndicator'", ImageView.class);
    target.vodFantasyListRootView = Utils.findRequiredViewAsType(source, R.id.vodFantasyListRootView, "field 'vodFantasyListRootView'", LinearLayout.class);
    // Musical section, same shape as the rest.
    target.vodMusicalListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMusicalListTitleTV, "field 'vodMusicalListTitleTV'", TextView.class);
    target.vodMusicalListRV = Utils.findRequiredViewAsType(source, R.id.vodMusicalListRV, "field 'vodMusicalListRV'", RecyclerView.class);
    target.vodMusicalListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodMusicalListToStartIndicator, "field 'vodMusicalListToStartIndicator'", ImageView.class);
    target.vodMusicalListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodMusicalListToEndIndicator, "field 'vodMusicalListToEndIndicator'", ImageView.class);
    target.vodMusicalListRootView = Utils.findRequiredViewAsType(source, R.id.vodMusicalListRootView, "field 'vodMusicalListRootView'", LinearLayout.class);
    target.vodAnimeListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodAnimeListTitleTV, "field 'vodAnimeListTitleTV'", TextView.class);
    target.vodAnimeListRV = Utils.findRequiredViewAsType(source, R.id.vodAnimeListRV, "field 'vodAnimeListRV'", RecyclerView.class);
    target.vodAnimeListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodAnimeListToStartIndicator, "field 'vodAnimeListToStartIndicator'", ImageView.class);
    target.vodAnimeListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodAnimeListToEndIndicator, "field 'vodAnimeListToEndIndicator'", ImageView.class);
    target.vodAnimeListRootView = Utils.findRequiredViewAsType(source, R.id.vodAnimeListRootView, "field 'vodAnimeListRootView'", LinearLayout.class);
    // The Westren identifiers are used exactly as spelled in both the field and the resource ID.
    // Renaming one without the other makes this lookup fail at runtime rather than at compile time
    // only if the ID constant still exists.
    target.vodWestrenListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodWestrenListTitleTV, "field 'vodWestrenListTitleTV'", TextView.class);
    target.vodWestrenListRV = Utils.findRequiredViewAsType(source, R.id.vodWestrenListRV, "field 'vodWestrenListRV'", RecyclerView.class);
    target.vodWestrenListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodWestrenListToStartIndicator, "field 'vodWestrenListToStartIndicator'", ImageView.class);
    target.vodWestrenListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodWestrenListToEndIndicator, "field 'vodWestrenListToEndIndicator'", ImageView.class);
    target.vodWestrenListRootView = Utils.findRequiredViewAsType(source, R.id.vodWestrenListRootView, "field 'vodWestrenListRootView'", LinearLayout.class);
    target.vodSuperHeroListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodSuperHeroListTitleTV, "field 'vodSuperHeroListTitleTV'", TextView.class);
    target.vodSuperHeroListRV = Utils.findRequiredViewAsType(source, R.id.vodSuperHeroListRV, "field 'vodSuperHeroListRV'", RecyclerView.class);
    target.vodSuperHeroListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodSuperHeroListToStartIndicator, "field 'vodSuperHeroListToStartIndicator'", ImageView.class);
    target.vodSuperHeroListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodSuperHeroListToEndIndicator, "field 'vodSuperHeroListToEndIndicator'", ImageView.class);
    target.vodSuperHeroListRootView = Utils.findRequiredViewAsType(source, R.id.vodSuperHeroListRootView, "field 'vodSuperHeroListRootView'", LinearLayout.class);
    target.vodRealityListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodRealityListTitleTV, "field 'vodRealityListTitleTV'", TextView.class);
    target.vodRealityListRV = Utils.findRequiredViewAsType(source, R.id.vodRealityListRV, "field 'vodRealityListRV'", RecyclerView.class);
    target.vodRealityListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodRealityListToStartIndicator, "field 'vodRealityListToStartIndicator'", ImageView.class);
    target.vodRealityListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodRealityListToEndIndicator, "field 'vodRealityListToEndIndicator'", ImageView.class);
    target.vodRealityListRootView = Utils.findRequiredViewAsType(source, R.id.vodRealityListRootView, "field 'vodRealityListRootView'", LinearLayout.class);
    // TalkShow section, same five-view shape.
    target.vodTalkShowListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodTalkShowListTitleTV, "field 'vodTalkShowListTitleTV'", TextView.class);
    target.vodTalkShowListRV = Utils.findRequiredViewAsType(source, R.id.vodTalkShowListRV, "field 'vodTalkShowListRV'", RecyclerView.class);
    target.vodTalkShowListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodTalkShowListToStartIndicator, "field 'vodTalkShowListToStartIndicator'", ImageView.class);
    target.vodTalkShowListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodTalkShowListToEndIndicator, "field 'vodTalkShowListToEndIndicator'", ImageView.class);
    target.vodTalkShowListRootView = Utils.findRequiredViewAsType(source, R.id.vodTalkShowListRootView, "field 'vodTalkShowListRootView'", LinearLayout.class);
    target.vodWarListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodWarListTitleTV, "field 'vodWarListTitleTV'", TextView.class);
    target.vodWarListRV = Utils.findRequiredViewAsType(source, R.id.vodWarListRV, "field 'vodWarListRV'", RecyclerView.class);
    target.vodWarListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodWarListToStartIndicator, "field 'vodWarListToStartIndicator'", ImageView.class);
    target.vodWarListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodWarListToEndIndicator, "field 'vodWarListToEndIndicator'", ImageView.class);
    target.vodWarListRootView = Utils.findRequiredViewAsType(source, R.id.vodWarListRootView, "field 'vodWarListRootView'", LinearLayout.class);
    // Entertainment is the last of the 26 sections. The lookup after it binds one more container
    // that falls outside the five-view pattern.
    target.vodEntertainmentListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodEntertainmentListTitleTV, "field 'vodEntertainmentListTitleTV'", TextView.class);
    target.vodEntertainmentListRV = Utils.findRequiredViewAsType(source, R.id.vodEntertainmentListRV, "field 'vodEntertainmentListRV'", RecyclerView.class);
    target.vodEntertainmentListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodEntertainmentListToStartIndicator, "field 'vodEntertainmentListToStartIndicator'", ImageView.class);
    target.vodEntertainmentListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodEntertainmentListToEndIndicator, "field 'vodEntertainmentListToEndIndicator'", ImageView.class);
    target.vodEntertainmentListRootView = Utils.findRequiredViewAsType(source, R.id.vodEntertainmentListRootView, "field 'vodEntertainmentListRootView'", LinearLayout.class);
    // Contents container bound last and on its own. unbind() likewise clears it after the section
    // fields and before the listener cleanup.
    target.vodContentsLL = Utils.findRequiredViewAsType(source, R.id.vodContentsLL, "field 'vodContentsLL'", LinearLayout.class);
  }

  /**
   * Releases the binding. It must be called at most once: a second call finds target already null
   * and throws, so callers usually call it from a single teardown point.
   */
  @Override
  public void unbind() {
    // Reads the field into a local variable so that the rest of the method works on the activity
    // even after the field itself has been cleared.
    VODsNewActivity target = this.target;
    // Guards against double unbinding. The exception text matches ButterKnife's convention, so
    // callers see the same failure as with other bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset. If any later step threw, the binding would still count
    // as released and would not try to clear the fields a second time.
    this.target = null;

    // Resets each bound field on the activity in the same order as the constructor assigned them:
    // first the 10 top-level widgets, then the section fields, then vodContentsLL. Code in the
    // activity that touches these fields after unbinding gets a NullPointerException.
    target.vodSlider = null;
    target.customIndicator = null;
    target.vodSearchIV = null;
    target.vodTabLayout = null;
    target.vodParentView = null;
    target.listLoaderProgress = null;
    target.vodScroll = null;
    target.vodArrowDown = null;
    target.loading = null;
    target.rootView = null;
    // Section fields are cleared in groups of five, matching the lookups in the constructor.
    // Missing one here leaves that view referenced by the activity after unbinding.
    target.vodLatestListTitleTV = null;
    target.vodLatestListRV = null;
    target.vodLatestListToStartIndicator = null;
    target.vodLatestListToEndIndicator = null;
    target.vodLatestListRootView = null;
    target.vodRecentListTitleTV = null;
    target.vodRecentListRV = null;
    target.vodRecentListToStartIndicator = null;
    target.vodRecentListToEndIndicator = null;
    target.vodRecentListRootView = null;
    target.vodMostViewedListTitleTV = null;
    target.vodMostViewedListRV = null;
    target.vodMostViewedListToStartIndicator = null;
    target.vodMostViewedListToEndIndicator = null;
    target.vodMostViewedListRootView = null;
    target.vodActionListTitleTV = null;
    target.vodActionListRV = null;
    target.vodActionListToStartIndicator = null;
    target.vodActionListToEndIndicator = null;
    target.vodActionListRootView = null;
    target.vodDramaListTitleTV = null;
    target.vodDramaListRV = null;
    target.vodDramaListToStartIndicator = null;
    target.vodDramaListToEndIndicator = null;
    target.vodDramaListRootView = null;
    // The genre sections continue with the same five-field reset, Comedy through Entertainment.
    target.vodComedyListTitleTV = null;
    target.vodComedyListRV = null;
    target.vodComedyListToStartIndicator = null;
    target.vodComedyListToEndIndicator = null;
    target.vodComedyListRootView = null;
    target.vodKidsListTitleTV = null;
    target.vodKidsListRV = null;
    target.vodKidsListToStartIndicator = null;
    target.vodKidsListToEndIndicator = null;
    target.vodKidsListRootView = null;
    target.vodAdventureListTitleTV = null;
    target.vodAdventureListRV = null;
    target.vodAdventureListToStartIndicator = null;
    target.vodAdventureListToEndIndicator = null;
    target.vodAdventureListRootView = null;
    target.vodAnimationListTitleTV = null;
    target.vodAnimationListRV = null;
    target.vodAnimationListToStartIndicator = null;
    target.vodAnimationListToEndIndicator = null;
    target.vodAnimationListRootView = null;
    target.vodBiographyListTitleTV = null;
    target.vodBiographyListRV = null;
    target.vodBiographyListToStartIndicator = null;
    target.vodBiographyListToEndIndicator = null;
    target.vodBiographyListRootView = null;
    target.vodCrimeListTitleTV = null;
    target.vodCrimeListRV = null;
    target.vodCrimeListToStartIndicator = null;
    target.vodCrimeListToEndIndicator = null;
    target.vodCrimeListRootView = null;
    target.vodFamilyListTitleTV = null;
    target.vodFamilyListRV = null;
    target.vodFamilyListToStartIndicator = null;
    target.vodFamilyListToEndIndicator = null;
    target.vodFamilyListRootView = null;
    target.vodHorrorListTitleTV = null;
    target.vodHorrorListRV = null;
    target.vodHorrorListToStartIndicator = null;
    target.vodHorrorListToEndIndicator = null;
    target.vodHorrorListRootView = null;
    // Mystery through Fantasy, each cleared as title, list, start indicator, end indicator and
    // root.
    target.vodMysteryListTitleTV = null;
    target.vodMysteryListRV = null;
    target.vodMysteryListToStartIndicator = null;
    target.vodMysteryListToEndIndicator = null;
    target.vodMysteryListRootView = null;
    target.vodDocumentaryListTitleTV = null;
    target.vodDocumentaryListRV = null;
    target.vodDocumentaryListToStartIndicator = null;
    target.vodDocumentaryListToEndIndicator = null;
    target.vodDocumentaryListRootView = null;
    target.vodSciFiListTitleTV = null;
    target.vodSciFiListRV = null;
    target.vodSciFiListToStartIndicator = null;
    target.vodSciFiListToEndIndicator = null;
    target.vodSciFiListRootView = null;
    target.vodThrillerListTitleTV = null;
    target.vodThrillerListRV = null;
    target.vodThrillerListToStartIndicator = null;
    target.vodThrillerListToEndIndicator = null;
    target.vodThrillerListRootView = null;
    target.vodFantasyListTitleTV = null;
    target.vodFantasyListRV = null;
    target.vodFantasyListToStartIndicator = null;
    target.vodFantasyListToEndIndicator = null;
    target.vodFantasyListRootView = null;
    target.vodMusicalListTitleTV = null;
    target.vodMusicalListRV = null;
    target.vodMusicalListToStartIndicator = null;
    target.vodMusicalListToEndIndicator = null;
    target.vodMusicalListRootView = null;
    target.vodAnimeListTitleTV = null;
    target.vodAnimeListRV = null;
    target.vodAnimeListToStartIndicator = null;
    target.vodAnimeListToEndIndicator = null;
    target.vodAnimeListRootView = null;
    // Westren, SuperHero, Reality, TalkShow and War follow the same five-field reset.
    target.vodWestrenListTitleTV = null;
    target.vodWestrenListRV = null;
    target.vodWestrenListToStartIndicator = null;
    target.vodWestrenListToEndIndicator = null;
    target.vodWestrenListRootView = null;
    target.vodSuperHeroListTitleTV = null;
    target.vodSuperHeroListRV = null;
    target.vodSuperHeroListToStartIndicator = null;
    target.vodSuperHeroListToEndIndicator = null;
    target.vodSuperHeroListRootView = null;
    target.vodRealityListTitleTV = null;
    target.vodRealityListRV = null;
    target.vodRealityListToStartIndicator = null;
    target.vodRealityListToEndIndicator = null;
    target.vodRealityListRootView = null;
    target.vodTalkShowListTitleTV = null;
    target.vodTalkShowListRV = null;
    target.vodTalkShowListToStartIndicator = null;
    target.vodTalkShowListToEndIndicator = null;
    target.vodTalkShowListRootView = null;
    target.vodWarListTitleTV = null;
    target.vodWarListRV = null;
    target.vodWarListToStartIndicator = null;
    target.vodWarListToEndIndicator = null;
    target.vodWarListRootView = null;
    // Entertainment, the last five-view section, is cleared together with the contents container
    // on the line after it.
    target.vodEntertainmentListTitleTV = null;
    target.vodEntertainmentListRV = null;
    target.vodEntertainmentListToStartIndicator = null;
    target.vodEntertainmentListToEndIndicator = null;
    target.vodEntertainmentListRootView = null;
    // Last of the 141 bound fields: 10 top-level widgets, 130 section views and this container.
    target.vodContentsLL = null;

    // Removes the debouncing listener, whose anonymous class holds the activity through the
    // captured constructor parameter. Without this step, the search image would keep the activity
    // reachable and keep calling onViewClicked after unbinding.
    vodSearchIVView.setOnClickListener(null);
    // Drops the last view reference this object holds, so the spent binding no longer keeps any
    // view alive.
    vodSearchIVView = null;
  }
}
