/*
 * Hilt-injected fragment that shows a paged slideshow for one phone number: a terms slide while
 * the terms are not accepted, then a rating slide and a comment slide. Attaching injects
 * dependencies, onCreateView binds the inflated layout, and onViewCreated builds the slide list,
 * installs the adapter and, once the terms are accepted, starts loading number data through
 * loadSubscription. Every page change runs onPageSelected, then showSlide, then handleRatingSlide,
 * which sets the titles and rewires the single bottom button. numberRating, title, ratingEditable
 * and commentText are read to fill the rating slides, and rating slides stay unchanged while
 * numberRating is null.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PageLockViewPager;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.NumberRatingEditor;
import com.evlavo.kontaktkarte.dialer.view.BaseButton;
import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;
import com.evlavo.kontaktkarte.dialer.viewpagerindicator.ViewPagerIndicator;

import java.time.Instant;
import java.util.ArrayList;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class SlideshowFragment extends Fragment implements GeneratedComponentManager, TermsSlideListener, ViewPager.OnPageChangeListener {
    /**
     * Comment text that bindSlideContent restores into the comment slide when the rating is
     * editable; blank text is shown as empty.
     */
    public String commentText;
    public FragmentContextWrapper hiltContext;
    /**
     * Set from FragmentGetContextFix; while it is false, getContext returns null whenever the base
     * fragment has no context.
     */
    public boolean hiltContextReady;
    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager hiltInternalComponentManager;
    /**
     * Makes injectDependencies run only once, although both onAttach overloads call it.
     */
    public boolean hiltInternalInjected;
    public final Object hiltInternalLock;
    public InputMethodManager inputMethodManager;
    /**
     * The current load; it is disposed both before a new load starts and in onDestroyView.
     */
    public ResultObserver loadSubscription;
    public NumberData numberData;
    public NumberDataProvider numberDataProvider;
    public NumberRating numberRating;
    public String numberString;
    public NumberRatingEditor ratingEditor;
    public NumberDisplayHelper ratingRepository;
    public ContactService contactService;
    public UserSession settingsRepository;
    public BlockFilterPreferences preferences;
    public String title;
    public SlideshowContentBinding contentBinding;
    public SlideshowBinding slideshowBinding;
    /**
     * Null until the rating slide is first shown; once set, it marks that the rating editor and
     * rating listener are in place.
     */
    public Instant ratingStartTime = null;
    /**
     * Decides whether the bottom button is enabled on rating slides, whether the stored rating and
     * comment are restored, and whether all pages unlock at once.
     */
    public boolean ratingEditable = false;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        showSlide(getSlideAt(position));
    }

    /**
     * Reads the slide list held by the pager's adapter; position must be a valid index into that
     * list.
     */
    public final SlidingPanelLayout getSlideAt(int position) {
        return (SlidingPanelLayout) ((PageLockAdapter) ((PageLockViewPager) this.slideshowBinding.viewPager).getAdapter()).pageSource.slides.get(position);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the Hilt context wrapper lets views inflated by this fragment
        // reach its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContext;
        boolean sameContext = true;
        // A second attach to a different activity fails checkState with an IllegalStateException;
        // the first attach, with no wrapper yet, passes.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectDependencies();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the same-activity check that onAttach(Activity) performs.
        super.onAttach(context);
        initHiltContext();
        injectDependencies();
    }

    public final void initHiltContext() {
        // The wrapper is built once and reused on later attaches.
        if (this.hiltContext == null) {
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Hands out the Hilt wrapper instead of the base context, so callers get a context that
        // can reach the injection component.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup sets the missing id first, so a failed lookup names the absent view; for
        // example, with progressBar present and slideshow absent, the exception names
        // R.id.slideshow.
        View rootView = inflater.inflate(R.layout.slideshow_with_progress_bar, container, false);
        int missingId = R.id.progressBar;
        ProgressBar existingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (existingProgressBar != null) {
            missingId = R.id.slideshow;
            View existingSlideshow = ViewBindings.findChildViewById(rootView, R.id.slideshow);
            if (existingSlideshow != null) {
                int slideshowMissingId = R.id.button;
                BaseButton baseButton = (BaseButton) ViewBindings.findChildViewById(existingSlideshow, R.id.button);
                if (baseButton != null) {
                    slideshowMissingId = R.id.header_title;
                    TextView headerTitle = (TextView) ViewBindings.findChildViewById(existingSlideshow, R.id.header_title);
                    if (headerTitle != null) {
                        slideshowMissingId = R.id.slideshow_viewpager;
                        PageLockViewPager slideshowViewpager = (PageLockViewPager) ViewBindings.findChildViewById(existingSlideshow, R.id.slideshow_viewpager);
                        if (slideshowViewpager != null) {
                            slideshowMissingId = R.id.toolbar;
                            View existingToolbar = ViewBindings.findChildViewById(existingSlideshow, R.id.toolbar);
                            if (existingToolbar != null) {
                                // Missing toolbar children throw at once with the toolbar's
                                // resources, while other slideshow children fall through to the
                                // shared throw below.
                                int toolbarMissingId = R.id.btn_toolbar_back;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(existingToolbar, R.id.btn_toolbar_back);
                                if (imageView == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(existingToolbar.getResources().getResourceName(toolbarMissingId)));
                                }
                                RelativeLayout toolbarLayout = (RelativeLayout) existingToolbar;
                                toolbarMissingId = R.id.toolbar_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(existingToolbar, R.id.toolbar_title);
                                if (textView == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(existingToolbar.getResources().getResourceName(toolbarMissingId)));
                                }
                                ToolbarBinding toolbarBinding = new ToolbarBinding(imageView, textView);
                                slideshowMissingId = R.id.view_pager_indicator;
                                ViewPagerIndicator indicator = (ViewPagerIndicator) ViewBindings.findChildViewById(existingSlideshow, R.id.view_pager_indicator);
                                if (indicator != null) {
                                    RelativeLayout slideshowLayout = (RelativeLayout) existingSlideshow;
                                    SlideshowBinding slideshowBinding = new SlideshowBinding(baseButton, headerTitle, slideshowViewpager, toolbarBinding, indicator);
                                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                                    this.slideshowBinding = slideshowBinding;
                                    // The slideshow binding is also kept on its own, since most
                                    // methods reach the pager, button and titles through it.
                                    this.contentBinding = new SlideshowContentBinding(rootLayout, existingProgressBar, slideshowBinding);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(existingSlideshow.getResources().getResourceName(slideshowMissingId)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Disposing before the bindings are cleared ends the pending load together with the view.
        Disposable disposable = this.loadSubscription;
        if (disposable != null) {
            disposable.dispose();
            this.loadSubscription = null;
        }
        super.onDestroyView();
        this.slideshowBinding = null;
        this.contentBinding = null;
        this.slideshowBinding = null;
    }

    /**
     * Appends the rate slide and then the comment slide to the given list and returns that same
     * list; each content view is wrapped in a SlidingPanelLayout whose slideContent field is set
     * to it, and both get a DelegatingHolder on this fragment as change listener.
     */
    public ArrayList buildRateSlide(ArrayList slides) {
        RateNumberView rateNumberView = new RateNumberView(getContext());
        SlidingPanelLayout slidingPanelLayout = new SlidingPanelLayout(getContext());
        slidingPanelLayout.slideContent = rateNumberView;
        slidingPanelLayout.addView(rateNumberView);
        slides.add(slidingPanelLayout);
        CommentView commentView = new CommentView(getContext());
        commentView.setCommentChangeListener(new DelegatingHolder(this));
        SlidingPanelLayout slidingPanelLayout2 = new SlidingPanelLayout(getContext());
        slidingPanelLayout2.slideContent = commentView;
        slidingPanelLayout2.addView(commentView);
        slides.add(slidingPanelLayout2);
        return slides;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, numberString keeps its previous value, which is null on a first
            // creation, and is passed to createNumberData as is.
            this.numberString = getArguments().getString("number");
        }
        this.numberData = this.numberDataProvider.createNumberData(this.numberString);
        super.onViewCreated(view, savedInstanceState);
        ((ToolbarBinding) this.slideshowBinding.toolbar).title.setText("");
        ((TextView) this.slideshowBinding.headerTitle).setText("");
        ((PageLockViewPager) this.slideshowBinding.viewPager).addOnPageChangeListener(this);
        // Example: with the terms not accepted, the list becomes terms, rate, comment (three
        // pages); with the terms accepted, it is rate, comment (two pages), and loading starts
        // below.
        ArrayList slides = new ArrayList();
        // If the terms slide cannot be inflated, the slideshow is left without pages.
        setupSlides:
        {
            // The terms slide comes first until the terms have been accepted.
            if (!WorkTypeConverters.hasAcceptedTerms(this.preferences)) {
                Context context = getContext();
                TermsSlideView termsView = new TermsSlideView(context);
                // Inflated with attachToRoot false and added by hand, so termsContent is the root
                // for the lookups below.
                View termsContent = LayoutInflater.from(context).inflate(R.layout.slide_content_terms, termsView, false);
                termsView.addView(termsContent);
                int missingId = R.id.disclaimer;
                termsSlide:
                {
                    if ((TextView) ViewBindings.findChildViewById(termsContent, R.id.disclaimer) != null) {
                        missingId = R.id.image_protect;
                        if ((ImageView) ViewBindings.findChildViewById(termsContent, R.id.image_protect) != null) {
                            missingId = R.id.links;
                            View linksView = ViewBindings.findChildViewById(termsContent, R.id.links);
                            if (linksView != null) {
                                LinksBinding links = LinksBinding.bind(linksView);
                                TextView secondaryLink = links.secondaryLink;
                                TextView primaryLink = links.primaryLink;
                                missingId = R.id.other_disclaimer;
                                if ((TextView) ViewBindings.findChildViewById(termsContent, R.id.other_disclaimer) != null) {
                                    missingId = R.id.title;
                                    if ((TextView) ViewBindings.findChildViewById(termsContent, R.id.title) != null) {
                                        RelativeLayout termsLayout = (RelativeLayout) termsContent;
                                        primaryLink.setPaintFlags(8);
                                        // Index 0 goes with the primary link and 1 with the
                                        // secondary link, both on the same terms view.
                                        primaryLink.setOnClickListener(new TermsLinkClickListener(termsView, 0));
                                        secondaryLink.setPaintFlags(8);
                                        secondaryLink.setOnClickListener(new TermsLinkClickListener(termsView, 1));
                                        termsView.setTermsSlideListener(this);
                                        Context slideContext = getContext();
                                        SlidingPanelLayout slidingPanelLayout = new SlidingPanelLayout(slideContext);
                                        slidingPanelLayout.slideContent = termsView;
                                        slidingPanelLayout.addView(termsView);
                                        slides.add(slidingPanelLayout);
                                        ((ToolbarBinding) this.slideshowBinding.toolbar).title.setText("");
                                        ((TextView) this.slideshowBinding.headerTitle).setText("");
                                        // The accept button is enabled right away, unlike on
                                        // rating slides, where ratingEditable decides.
                                        showButton(new ClickHandler2(this, 2), R.string.terms_accept);
                                        ((BaseButton) this.slideshowBinding.button).setEnabled(true);
                                        break termsSlide;
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(termsContent.getResources().getResourceName(missingId)));
                }
            }
            slides = buildRateSlide(slides);
            SlidePageSource mediatorPageAdapter = new SlidePageSource();
            mediatorPageAdapter.slides = slides;
            ((PageLockViewPager) this.slideshowBinding.viewPager).setAdapter(new PageLockAdapter(mediatorPageAdapter));
            ((ViewPagerIndicator) this.slideshowBinding.indicator).populateDots((PageLockViewPager) this.slideshowBinding.viewPager, ((PageLockViewPager) this.slideshowBinding.viewPager).getItemCount());
            ((ToolbarBinding) this.slideshowBinding.toolbar).backButton.setOnClickListener(new ClickAction(this, 2));
        }
        // The terms are checked again here; while they are unaccepted, no load starts and the
        // progress bar stays as laid out.
        if (WorkTypeConverters.hasAcceptedTerms(this.preferences)) {
            loadMaxData();
        }
    }

    /**
     * Shows the progress bar, drops any earlier load, then subscribes a ResultObserver that also
     * serves as the Disposable kept in loadSubscription.
     */
    public final void loadMaxData() {
        ((ProgressBar) this.contentBinding.progressBar).setVisibility(0);
        if (this.loadSubscription != null) {
            this.loadSubscription.dispose();
        }
        Observable maxDataAbstractHolder = this.numberDataProvider.loadMaxData(this.numberData);
        ResultObserver observer = new ResultObserver(this, 1);
        maxDataAbstractHolder.subscribe(observer);
        // Kept so that onDestroyView, or the next call, can dispose it.
        this.loadSubscription = observer;
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronised read skips the lock once the manager exists, and the second read
        // inside the lock keeps two threads from both creating one.
        if (this.hiltInternalComponentManager == null) {
            synchronized (this.hiltInternalLock) {
                if (this.hiltInternalComponentManager == null) {
                    this.hiltInternalComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltInternalComponentManager.generatedComponent();
    }

    public void injectDependencies() {
        if (!this.hiltInternalInjected) {
            // The flag is set before the lookups, so a failure partway through still prevents a
            // second attempt.
            this.hiltInternalInjected = true;
            SingletonComponentImpl component = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            this.preferences = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
            this.numberDataProvider = (NumberDataProvider) component.numberDataProviderProvider.get();
            // The input method service comes from the component's context provider, not from this
            // fragment's context.
            this.inputMethodManager = (InputMethodManager) component.contextProvider.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            this.contactService = (ContactService) component.contactServiceProvider.get();
            this.settingsRepository = (UserSession) component.userSessionProvider.get();
            this.ratingRepository = (NumberDisplayHelper) component.numberDisplayHelperProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models are created through Hilt's factory for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SlideshowFragment() {
        this.hiltInternalLock = new Object();
        this.hiltInternalInjected = false;
        this.hiltContextReady = false;
    }

    public final void showSlide(SlidingPanelLayout slide) {
        // Hides the keyboard first, so moving off the comment slide closes it.
        this.inputMethodManager.hideSoftInputFromWindow(((PageLockViewPager) this.slideshowBinding.viewPager).getWindowToken(), 0);
        boolean handled = handleRatingSlide(slide);
        // This check looks at the pager's current item, not the given slide; since
        // handleRatingSlide returns true for every rating slide, it runs only for other content.
        if (!handled && (getSlideAt(((PageLockViewPager) this.slideshowBinding.viewPager).getCurrentItem()).getSlideContent() instanceof TermsSlideView)) {
            ((ToolbarBinding) this.slideshowBinding.toolbar).title.setText("");
            ((TextView) this.slideshowBinding.headerTitle).setText("");
            showButton(new ClickHandler2(this, 2), R.string.terms_accept);
            ((BaseButton) this.slideshowBinding.button).setEnabled(true);
        }
    }

    public final void goToNextSlide() {
        // Example: with three pages and current item 2, nextIndex is 3, which is not below 3, so
        // back is pressed instead and the slideshow is left.
        int nextIndex = ((PageLockViewPager) this.slideshowBinding.viewPager).getCurrentItem() + 1;
        if (nextIndex < ((PageLockViewPager) this.slideshowBinding.viewPager).getItemCount()) {
            ((PageLockViewPager) this.slideshowBinding.viewPager).setCurrentItem(nextIndex);
        } else {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void unlockNextSlide() {
        int nextIndex = ((PageLockViewPager) this.slideshowBinding.viewPager).getCurrentItem() + 1;
        // Unlocks only when the next index is past the adapter's last page but still below the
        // pager's item count; with adapter count 1, item count 3 and current 0, nextIndex is 1,
        // and 0 < 1 and 1 < 3 both hold, so the page unlocks, while an adapter count of 2 leaves
        // it locked.
        if (((PageLockViewPager) this.slideshowBinding.viewPager).getAdapter().getCount() - 1 < nextIndex && nextIndex < ((PageLockViewPager) this.slideshowBinding.viewPager).getItemCount()) {
            ((PageLockViewPager) this.slideshowBinding.viewPager).unlockNextPage();
        }
    }

    /**
     * Makes the single bottom button visible and replaces its listener and its text, which is a
     * string resource id.
     */
    public final void showButton(View.OnClickListener listener, int text) {
        ((BaseButton) this.slideshowBinding.button).setVisibility(0);
        ((BaseButton) this.slideshowBinding.button).setOnClickListener(listener);
        ((BaseButton) this.slideshowBinding.button).setText(text);
    }

    public boolean handleRatingSlide(SlidingPanelLayout slide) {
        // Returns false only for content that is not a RatingSlide; a rating slide returns true
        // even when numberRating is null, and then the titles, content and button are left as they
        // were.
        if (!(slide.getSlideContent() instanceof RatingSlide)) {
            return false;
        }
        if (this.numberRating != null) {
            // The toolbar gets the fixed rating label and the header gets title.
            String toolbarTitleText = getString(R.string.slideshow_toolbar_rate);
            ((ToolbarBinding) this.slideshowBinding.toolbar).title.setText(toolbarTitleText);
            String headerTitle = this.title;
            ((TextView) this.slideshowBinding.headerTitle).setText(headerTitle);
            bindSlideContent(slide);
            View content = slide.getSlideContent();
            if (content instanceof RateNumberView) {
                // The rating editor is created only once, on the first visit of the rating slide.
                if (this.ratingStartTime == null) {
                    this.ratingStartTime = Instant.now();
                    this.ratingEditor = new NumberRatingEditor(this.numberRating);
                    // With an editable rating, every page is unlocked at once instead of one by
                    // one.
                    if (this.ratingEditable) {
                        ((PageLockViewPager) this.slideshowBinding.viewPager).unlockAllPages();
                    }
                    ((RateNumberView) content).setOnRatingChangeListener(new DelegatingHolder(this));
                }
                // The rate slide uses ClickHandler2 kind 0 and the comment slide kind 1, rebound
                // on every visit; on both, the button is enabled only when ratingEditable is true.
                showButton(new ClickHandler2(this, 0), R.string.slideshow_btn_continue);
            } else if (content instanceof CommentView) {
                showButton(new ClickHandler2(this, 1), R.string.slideshow_btn_done);
            }
            ((BaseButton) this.slideshowBinding.button).setEnabled(this.ratingEditable);
        }
        return true;
    }

    public void bindSlideContent(SlidingPanelLayout slide) {
        // Any content implementing StringCallback receives title, including content that is not a
        // rating slide.
        View content = slide.getSlideContent();
        if (content instanceof StringCallback) {
            ((StringCallback) content).onMessage(this.title);
        }
        // Stored values are restored only when ratingEditable is true; otherwise the slides keep
        // what they already show.
        if (content instanceof RatingSlide && this.ratingEditable) {
            // getRating gives an Integer that is passed on unchanged to either slide type.
            Integer rating = this.numberRating.getRating();
            if (content instanceof RateNumberView) {
                ((RatingBarWithInfoText) ((RateNumberView) content).binding.ratingBar).setRating(rating);
            } else if (content instanceof CommentView) {
                CommentView commentView = (CommentView) content;
                String text = this.commentText;
                commentView.rating = rating;
                ((EditText) commentView.binding.commentInput).setText(!StringUtil.isNotBlank(text) ? "" : text);
                // Called after both the rating and the text are set on the comment view.
                commentView.updateState();
            }
        }
    }
}
