/*
 * Fills a ContentDetailsFragment with its child-fragment injector and eight view-model fields when
 * Dagger injects it. Each dependency is held as a provider and resolved only inside injectMembers,
 * in declaration order, then written through a public static setter that assigns the fragment's
 * field directly. Because of that direct assignment the fields must stay reachable from this
 * package, and each setter can also be called alone to replace one view model.
 */
package com.quavevik.howApp.ui.postDetails;

import androidx.fragment.app.Fragment;

import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.download.DownloadContentViewModel;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ContentDetailsFragment_MembersInjector implements MembersInjector<ContentDetailsFragment> {
  /**
   * The only dependency set through the DaggerFragment setter rather than one of this class's own;
   * it is resolved and applied before any view model.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PostDetailsViewModel> postDetailsViewModelProvider;

  private final Provider<PurchaseContentViewModel> purchaseContentViewModelProvider;

  private final Provider<BookMarkViewModel> bookMarkViewModelProvider;

  private final Provider<RoutineViewModel> routineViewModelProvider;

  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<ShareMediaViewModel> shareMediaViewModelProvider;

  private final Provider<CommentsViewModel> commentsViewModelProvider;

  private final Provider<DownloadContentViewModel> downloadContentViewModelProvider;

  /**
   * Nine providers are stored in the order received and none is checked for null here; a null one
   * throws only when injectMembers reaches it.
   */
  public ContentDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider,
      Provider<DownloadContentViewModel> downloadContentViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.postDetailsViewModelProvider = postDetailsViewModelProvider;
    this.purchaseContentViewModelProvider = purchaseContentViewModelProvider;
    this.bookMarkViewModelProvider = bookMarkViewModelProvider;
    this.routineViewModelProvider = routineViewModelProvider;
    this.profileViewModelProvider = profileViewModelProvider;
    this.shareMediaViewModelProvider = shareMediaViewModelProvider;
    this.commentsViewModelProvider = commentsViewModelProvider;
    this.downloadContentViewModelProvider = downloadContentViewModelProvider;
  }

  /**
   * Takes the same nine providers as the constructor and passes them through unchanged in the same
   * order, returning the injector behind the MembersInjector interface.
   */
  public static MembersInjector<ContentDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PostDetailsViewModel> postDetailsViewModelProvider,
      Provider<PurchaseContentViewModel> purchaseContentViewModelProvider,
      Provider<BookMarkViewModel> bookMarkViewModelProvider,
      Provider<RoutineViewModel> routineViewModelProvider,
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<ShareMediaViewModel> shareMediaViewModelProvider,
      Provider<CommentsViewModel> commentsViewModelProvider,
      Provider<DownloadContentViewModel> downloadContentViewModelProvider) {
    return new ContentDetailsFragment_MembersInjector(childFragmentInjectorProvider, postDetailsViewModelProvider, purchaseContentViewModelProvider, bookMarkViewModelProvider, routineViewModelProvider, profileViewModelProvider, shareMediaViewModelProvider, commentsViewModelProvider, downloadContentViewModelProvider);
  }

  @Override
  public void injectMembers(ContentDetailsFragment instance) {
    // Each get happens right before its setter, so a provider that throws leaves earlier fields
    // filled and later ones untouched. For example, a failure in the bookmark provider leaves the
    // child injector, post-details and purchase view models set, and routine through download
    // unset.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPostDetailsViewModel(instance, postDetailsViewModelProvider.get());
    injectPurchaseContentViewModel(instance, purchaseContentViewModelProvider.get());
    injectBookMarkViewModel(instance, bookMarkViewModelProvider.get());
    injectRoutineViewModel(instance, routineViewModelProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
    injectShareMediaViewModel(instance, shareMediaViewModelProvider.get());
    injectCommentsViewModel(instance, commentsViewModelProvider.get());
    injectDownloadContentViewModel(instance, downloadContentViewModelProvider.get());
  }

  /**
   * Overwrites whatever the field held, null included, with no check; the same holds for every
   * setter below.
   */
  public static void injectPostDetailsViewModel(ContentDetailsFragment instance,
      PostDetailsViewModel postDetailsViewModel) {
    instance.postDetailsViewModel = postDetailsViewModel;
  }

  public static void injectPurchaseContentViewModel(ContentDetailsFragment instance,
      PurchaseContentViewModel purchaseContentViewModel) {
    instance.purchaseContentViewModel = purchaseContentViewModel;
  }

  public static void injectBookMarkViewModel(ContentDetailsFragment instance,
      BookMarkViewModel bookMarkViewModel) {
    instance.bookMarkViewModel = bookMarkViewModel;
  }

  public static void injectRoutineViewModel(ContentDetailsFragment instance,
      RoutineViewModel routineViewModel) {
    instance.routineViewModel = routineViewModel;
  }

  /**
   * Like the other setters it is public static, so code in any package can set the profile view
   * model on a fragment directly, although the field itself must be reachable from this package.
   */
  public static void injectProfileViewModel(ContentDetailsFragment instance,
      ProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }

  public static void injectShareMediaViewModel(ContentDetailsFragment instance,
      ShareMediaViewModel shareMediaViewModel) {
    instance.shareMediaViewModel = shareMediaViewModel;
  }

  public static void injectCommentsViewModel(ContentDetailsFragment instance,
      CommentsViewModel commentsViewModel) {
    instance.commentsViewModel = commentsViewModel;
  }

  /**
   * Runs last in injectMembers, so the download view model is set only once all eight earlier
   * dependencies were obtained.
   */
  public static void injectDownloadContentViewModel(ContentDetailsFragment instance,
      DownloadContentViewModel downloadContentViewModel) {
    instance.downloadContentViewModel = downloadContentViewModel;
  }
}
