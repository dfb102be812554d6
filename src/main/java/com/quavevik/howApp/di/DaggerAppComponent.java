package com.quavevik.howApp.di;
import android.app.Application;
import android.content.SharedPreferences;

import com.quavevik.howApp.database.AppDatabase;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullScreenMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindLoginActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMainContainerActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMediaInWebViewActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindRegisterActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindSplashActivity;
import com.quavevik.howApp.di.modules.ApiModule;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAddMediaFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAlbumsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindAssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindBillingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCalendarFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeAgeGroupFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindChangeLanguageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCommentsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConnectToFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindContentDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindConversationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindCreateActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDashboardFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindDeleteMyAccountFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditPostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindEditRoutineFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindExploreFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFavoritesActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFindFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFollowingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForYouFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindForgotPasswordFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBecomeVip;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentBuyCoins;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentClapsDetails;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentCommentReplies;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDisconnectSocialMedia;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentDownloadedContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentImagePicker;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentNoInternet;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentOnBoardingFollow;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPaidStories;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentPurchaseContent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentRecommendation;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFragmentSetUpProfile;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindFriendsInviteFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceCreateFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindHostExperienceFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindInviteFriendsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLessonPlanFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindLibraryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindManagePaymentFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMessageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindMultipleImageFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnBoardingFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindOnEditNotificationFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPdfReaderFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPlanActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPostsFromFollowedUser;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPreviewActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPrivacyPolicyFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindProfileFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindPurchaseFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindQuickShareFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityDetailsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindRoutineActivityFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSavePostInLessonFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchByCategoryFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchFramgent;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSearchUserFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllPostFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSeeAllSuggestedUserFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSettingsFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindShareMediaFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSubscriptionFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindSyncContactFragment;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindTermsAndConsitions;
import com.quavevik.howApp.di.modules.RxModule;

import javax.inject.Provider;
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindWelcomeFragment;
import com.quavevik.howApp.ui.PdfReaderFragment;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment;
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment;
import com.quavevik.howApp.ui.billing.BillingFragment;
import com.quavevik.howApp.ui.billing.ManagePaymentFragment;
import com.quavevik.howApp.ui.billing.PurchaseFragment;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment;
import com.quavevik.howApp.ui.comments.CommentsFragment;
import com.quavevik.howApp.ui.conversation.ConversationFragment;
import com.quavevik.howApp.ui.conversation.message.MessageFragment;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment;
import com.quavevik.howApp.ui.dashboard.DashboardFragment;
import com.quavevik.howApp.ui.download.DownloadedContentFragment;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment;
import com.quavevik.howApp.ui.editProfile.EditNotificationFragment;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment;
import com.quavevik.howApp.ui.explore.ExploreFragment;
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends;
import com.quavevik.howApp.ui.following.FollowingFragment;
import com.quavevik.howApp.ui.forYou.ForYouFragment;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment;
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity;
import com.quavevik.howApp.ui.fullScreen.FullScreenMediaActivity;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment;
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment;
import com.quavevik.howApp.ui.library.LibraryFragment;
import com.quavevik.howApp.ui.login.LoginActivity;
import com.quavevik.howApp.ui.main.MainContainerActivity;
import com.quavevik.howApp.ui.main.OnBoardingFragment;
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity;
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment;
import com.quavevik.howApp.ui.noInternet.NoInternetFragment;
import com.quavevik.howApp.ui.notification.NotificationFragment;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment;
import com.quavevik.howApp.ui.primer.PlanActivityFragment;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment;
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment;
import com.quavevik.howApp.ui.profile.ProfileFragment;
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare;
import com.quavevik.howApp.ui.register.RegisterActivity;
import com.quavevik.howApp.ui.search.SearchByCategory;
import com.quavevik.howApp.ui.search.SearchFragment;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment;
import com.quavevik.howApp.ui.settings.SettingsFragment;
import com.quavevik.howApp.ui.share.ShareMediaFragment;
import com.quavevik.howApp.ui.splash.SplashActivity;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment;
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment;
import com.quavevik.howApp.ui.welcome.SyncContactFragment;
import com.quavevik.howApp.ui.welcome.WelcomeFragment;
import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import java.util.Map;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.quavevik.howApp.di.modules.ApiModule_ProvideApiServiceFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvideApiServiceInterfaceFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvideOkHttpClientFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvidesApiServiceInstaTokenFactory;
import com.quavevik.howApp.di.modules.ApiModule_ProvidesApiServiceInstaUserFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesCompositeDisposableFactory;
import com.quavevik.howApp.di.modules.RxModule_ProvidesSchedulerProviderFactory;
import com.quavevik.howApp.fcm.ApiServiceInterface;
import com.quavevik.howApp.networking.ApiService;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken;
import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser;
import com.quavevik.howApp.ui.forYou.ForYouRepository;
import com.quavevik.howApp.ui.forYou.ForYouViewModel;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import okhttp3.OkHttpClient;
import com.quavevik.howApp.di.modules.AppModule_ProvideDatabaseFactory;
import com.quavevik.howApp.di.modules.AppModule_ProvideSharedPreferencesFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import com.quavevik.howApp.howapp;
import com.quavevik.howApp.howapp_MembersInjector;
import com.quavevik.howApp.ui.coin.BuyCoinsFragment_MembersInjector;
import com.quavevik.howApp.ui.coin.PaidStoriesFragment_MembersInjector;
import com.quavevik.howApp.ui.coin.PurchaseContentRepository;
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel;
import com.quavevik.howApp.ui.download.DownloadContentRepository;
import com.quavevik.howApp.ui.download.DownloadContentViewModel;
import com.quavevik.howApp.ui.download.DownloadedContentFragment_MembersInjector;
import com.quavevik.howApp.ui.explore.ExploreRepository;
import com.quavevik.howApp.ui.explore.ExploreViewModel;
import com.quavevik.howApp.ui.profile.ProfileRepository;
import com.quavevik.howApp.ui.profile.ProfileViewModel;
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import com.quavevik.howApp.ui.addChild.FragmentRecommendation_MembersInjector;
import com.quavevik.howApp.ui.addChild.TodayRecommendationRepository;
import com.quavevik.howApp.ui.addChild.TodayRecommendationViewModel;
import com.quavevik.howApp.ui.bookMark.BookMarkRepository;
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel;
import com.quavevik.howApp.ui.coin.PurchaseContentFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentRepliesFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentsRepository;
import com.quavevik.howApp.ui.comments.CommentsViewModel;
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileRepository;
import com.quavevik.howApp.ui.editProfile.EditProfileViewModel;
import com.quavevik.howApp.ui.following.FollowingRepository;
import com.quavevik.howApp.ui.following.FollowingViewModel;
import com.quavevik.howApp.ui.postDetails.PostDetailsRepository;
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel;
import com.quavevik.howApp.ui.share.ShareMediaRepository;
import com.quavevik.howApp.ui.share.ShareMediaViewModel;
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.welcome.WelcomeRepository;
import com.quavevik.howApp.ui.welcome.WelcomeViewModel;
import com.quavevik.howApp.ui.billing.PurchaseFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel;
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow_MembersInjector;
import com.quavevik.howApp.ui.billing.BillingFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment_MembersInjector;
import androidx.fragment.app.Fragment;
import com.quavevik.howApp.ui.createActivity.CreateActivityRepository;
import com.quavevik.howApp.ui.createActivity.CreateActivityViewModel;
import com.quavevik.howApp.ui.findFriends.FindFriendsRepository;
import com.quavevik.howApp.ui.findFriends.FindFriendsViewModel;
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends_MembersInjector;
import com.quavevik.howApp.ui.primer.PlanActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare_MembersInjector;
import com.quavevik.howApp.ui.search.SearchRepository;
import com.quavevik.howApp.ui.search.SearchViewModel;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser_MembersInjector;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.SeeAllSuggestedUserRepository;
import com.quavevik.howApp.ui.seeAllSuggestedUsers.SeeAllSuggestedUserViewModel;
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment_MembersInjector;
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment_MembersInjector;
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment_MembersInjector;
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel;
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment_MembersInjector;
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.comments.CommentsFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment_MembersInjector;
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment_MembersInjector;
import com.quavevik.howApp.ui.searchUser.SearchUserFragment_MembersInjector;
import com.quavevik.howApp.ui.searchUser.SearchUserRepository;
import com.quavevik.howApp.ui.searchUser.SearchUserViewModel;
import com.quavevik.howApp.ui.conversation.ConversationFragment_MembersInjector;
import com.quavevik.howApp.ui.conversation.ConversationRepository;
import com.quavevik.howApp.ui.conversation.ConversationViewModel;
import com.quavevik.howApp.ui.conversation.message.MessageFragment_MembersInjector;
import com.quavevik.howApp.ui.following.FollowingFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment_MembersInjector;
import com.quavevik.howApp.ui.hostExperience.HostExperienceRepository;
import com.quavevik.howApp.ui.hostExperience.HostExperienceViewModel;
import com.quavevik.howApp.ui.notification.NotiFicationViewModel;
import com.quavevik.howApp.ui.notification.NotificationFragment_MembersInjector;
import com.quavevik.howApp.ui.notification.NotificationRepository;
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment_MembersInjector;
import com.quavevik.howApp.ui.postDetails.PostDetailsFragment_MembersInjector;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaRepository;
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaViewModel;
import com.quavevik.howApp.ui.subscription.SubscriptionFragment_MembersInjector;
import com.quavevik.howApp.ui.addMedia.AddMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment_MembersInjector;
import com.quavevik.howApp.ui.editProfile.EditProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.search.SearchByCategory_MembersInjector;
import com.quavevik.howApp.ui.settings.SettingsFragment_MembersInjector;
import com.quavevik.howApp.ui.share.ShareMediaFragment_MembersInjector;
import com.quavevik.howApp.ui.dashboard.DashboardFragment_MembersInjector;
import com.quavevik.howApp.ui.explore.ExploreFragment_MembersInjector;
import com.quavevik.howApp.ui.forYou.ForYouFragment_MembersInjector;
import com.quavevik.howApp.ui.library.LibraryFragment_MembersInjector;
import com.quavevik.howApp.ui.profile.ProfileFragment_MembersInjector;
import com.quavevik.howApp.ui.search.SearchFragment_MembersInjector;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment_MembersInjector;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordRepository;
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordViewModel;
import com.quavevik.howApp.ui.splash.SplashRepository;
import com.quavevik.howApp.ui.splash.SplashViewModel;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import com.quavevik.howApp.di.modules.AppModule;
import com.quavevik.howApp.di.modules.RxModule_ProvidesBaseSchedulerProviderFactory;
import com.quavevik.howApp.ui.login.LoginActivity_MembersInjector;
import com.quavevik.howApp.ui.login.LoginRepository;
import com.quavevik.howApp.ui.login.LoginViewModel;
import com.quavevik.howApp.ui.main.MainContainerActivity_MembersInjector;
import com.quavevik.howApp.ui.register.RegisterActivity_MembersInjector;
import com.quavevik.howApp.ui.register.RegisterRepository;
import com.quavevik.howApp.ui.register.RegisterViewModel;
import com.quavevik.howApp.ui.splash.SplashActivity_MembersInjector;

/**
 * Generated component that wires the app's dependencies together.
 * Holds the provider and builder fields for the subcomponents, modules
 * and shared objects.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Each *SubcomponentBuilderProvider field holds a Provider of a builder, not a built
   * subcomponent, so every injection of a screen can start its own subcomponent. The field name
   * follows the subcomponent's name, not the binding module's name. Search by the subcomponent
   * name when tracing a screen.
   */
  private Provider<ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent.Builder> mainContainerActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder> billingFragmentSubcomponentBuilderProvider;

  /**
   * The module name is spelled BindSearchFramgent while the subcomponent and field use
   * SearchFragment. Search for both spellings when renaming.
   */
  private Provider<FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent.Builder> notificationFragmentSubcomponentBuilderProvider;

  /**
   * Not the same binding as fragmentInviteFriendsSubcomponentBuilderProvider. This one comes from
   * BindInviteFriendsFragment and builds InviteFriendsFragmentSubcomponent, and the two must stay
   * separate entries.
   */
  private Provider<FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent.Builder> inviteFriendsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent.Builder> setUpProfileFragmentSubcomponentBuilderProvider;

  /**
   * The module name BindTermsAndConsitions differs from TermsAndConditionsFragmentSubcomponent. A
   * text search for one spelling will not find the other.
   */
  private Provider<FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent.Builder> termsAndConditionsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder> privacyPolicyFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.Builder> registerActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent.Builder> onBoardingFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent.Builder> searchUserFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder> forgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.Builder> routineActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.Builder> createActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder> editRoutineFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindEditLessonFragment but builds EditLessonPlanFragmentSubcomponent. It is
   * distinct from lessonPlanFragmentSubcomponentBuilderProvider, which serves
   * BindLessonPlanFragment.
   */
  private Provider<FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.Builder> editLessonPlanFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent.Builder> routineActivityDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent.Builder> previewActivityFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindSavePostInLessonFragment, while the subcomponent is named
   * SavePostToLessonFragmentSubcomponent ("In" versus "To").
   */
  private Provider<FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.Builder> savePostToLessonFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent.Builder> favoritesActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent.Builder> planActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent.Builder> noInternetFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent.Builder> exploreFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent.Builder> managePaymentFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder> changeLanguageFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindFullMediaActivity and builds FullScreenActivitySubcomponent. It is a different
   * binding from fullScreenMediaActivitySubcomponentBuilderProvider below, despite the similar
   * names.
   */
  private Provider<ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent.Builder> fullScreenActivitySubcomponentBuilderProvider;

  /**
   * Comes from BindFullScreenMediaActivity and builds FullScreenMediaActivitySubcomponent. Do not
   * merge it with fullScreenActivitySubcomponentBuilderProvider.
   */
  private Provider<ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent.Builder> fullScreenMediaActivitySubcomponentBuilderProvider;

  /**
   * Comes from BindOnEditNotificationFragment, while the subcomponent drops the "On" prefix:
   * EditNotificationFragmentSubcomponent.
   */
  private Provider<FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.Builder> editNotificationFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent.Builder> mediaWebViewActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent.Builder> purchaseFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent.Builder> hostExperienceFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder> calendarFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder> editActivityFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent.Builder> hostExperienceCreateFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent.Builder> messageFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder> editProfileFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder> commentsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent.Builder> postDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent.Builder> pdfReaderFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent.Builder> libraryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent.Builder> paidStoriesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindFriendsInviteFragment and builds FragmentInviteFriendsSubcomponent. It is a
   * separate binding from inviteFriendsFragmentSubcomponentBuilderProvider, and the swapped word
   * order is the only difference in the names.
   */
  private Provider<FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent.Builder> fragmentInviteFriendsSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent.Builder> purchaseContentFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent.Builder> postsFromFollowedUserFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder> albumsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent.Builder> shareMediaFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent.Builder> findFriendsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent.Builder> forYouFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent.Builder> followingFragmentSubcomponentBuilderProvider;

  /**
   * Comes from BindQuickShareFragment, while the subcomponent puts "Fragment" first:
   * FragmentQuickShareSubcomponent.
   */
  private Provider<FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent.Builder> fragmentQuickShareSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent.Builder> fragmentRecommendationSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent.Builder> fragmentOnBoardingFollowSubcomponentBuilderProvider;

  /**
   * Comes from BindSeeAllSuggestedUserFragment, while the subcomponent is
   * FragmentSeeAllSuggestedUserSubcomponent.
   */
  private Provider<FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent.Builder> fragmentSeeAllSuggestedUserSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent.Builder> multipleImageFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent.Builder> fragmentImagePickerSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent.Builder> lessonPlanFragmentSubcomponentBuilderProvider;

  /**
   * The subcomponent drops "Fragment": BindSearchByCategoryFragment builds
   * SearchByCategorySubcomponent.
   */
  private Provider<FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent.Builder> searchByCategorySubcomponentBuilderProvider;

  /**
   * Comes from BindSeeAllPostFragment but builds SeeAllMediaFragmentSubcomponent ("Post" versus
   * "Media").
   */
  private Provider<FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent.Builder> seeAllMediaFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent.Builder> syncContactFragmentSubcomponentBuilderProvider;

  /**
   * None of these provider fields is final or set where it is declared, so each one stays null
   * until it is assigned. The constructor's only step is initialize, so that is where they must be
   * filled before the map below reads them. A field left unassigned would put a null provider into
   * the map.
   */
  private Provider<
      FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder>
      dashboardFragmentSubcomponentBuilderProvider;

  /**
   * The map holds this one provider for every ConversationFragment lookup, so a single field per
   * screen class is enough.
   */
  private Provider<
      FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder>
      conversationFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by EditPostInLessonFragment. It is a separate subcomponent from the edit-lesson one
   * above, so each screen has its own injector.
   */
  private Provider<
      FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder>
      editPostInLessonFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by ConnectToFriendsFragment, which is one of the welcome screens alongside
   * WelcomeFragment, SyncContactFragment and SetUpProfileFragment.
   */
  private Provider<
      FragmentBindingModule_BindConnectToFriendsFragment
          .ConnectToFriendsFragmentSubcomponent.Builder>
      connectToFriendsFragmentSubcomponentBuilderProvider;

  private Provider<
      FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder>
      welcomeFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by AssignOtherActivityToRoutineFragment. Class keys match exactly, so a subclass of this
   * fragment would not find this entry.
   */
  private Provider<
      FragmentBindingModule_BindAssignOtherActivityToRoutineFragment
          .AssignOtherActivityToRoutineFragmentSubcomponent.Builder>
      assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentBecomeVip, while the subcomponent and map key are BecomeVipFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder>
      becomeVipFragmentSubcomponentBuilderProvider;

  /**
   * Keyed by BuyCoinsFragment, which is listed next to the other coin screens,
   * PurchaseContentFragment and PaidStoriesFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder>
      buyCoinsFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentClapsDetails, but the map key is ClapsDetailsFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder>
      clapsDetailsFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentCommentReplies, but the map key is CommentRepliesFragment, kept
   * apart from CommentsFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder>
      commentRepliesFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentDisconnectSocialMedia, and the map key is
   * DisconnectSocialMediaFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentDisconnectSocialMedia
          .DisconnectSocialMediaFragmentSubcomponent.Builder>
      disconnectSocialMediaFragmentSubcomponentBuilderProvider;

  /**
   * The module is BindFragmentDownloadedContent, and the map key is DownloadedContentFragment.
   */
  private Provider<
      FragmentBindingModule_BindFragmentDownloadedContent
          .DownloadedContentFragmentSubcomponent.Builder>
      downloadedContentFragmentSubcomponentBuilderProvider;

  /**
   * Private, so builder() is the only way to get a component. It must finish initialize before
   * anything reads the provider fields.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    // All provider wiring happens in this single call, once per component, before the instance
    // leaves the constructor.
    initialize(builder);
  }

  /**
   * Returns the AppComponent.Builder interface type, so callers never depend on this generated
   * class beyond this entry point.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // The providers hold subcomponent builders, so the map is built raw and handed out typed.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
  getMapOfClassOfAndProviderOfFactoryOf() {
    // 80 is the number of entries put below: 7 activities and 73 fragments. Keep it in step when a
    // screen is added or removed. Each class must appear only once, since the map holds one
    // provider per key. Every provider field named here must already be assigned when this runs.
    return (Map) MapBuilder
        .newMapBuilder(80)
        .put(SplashActivity.class, splashActivitySubcomponentBuilderProvider)
        .put(RegisterActivity.class, registerActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, loginActivitySubcomponentBuilderProvider)
        .put(MainContainerActivity.class, mainContainerActivitySubcomponentBuilderProvider)
        .put(FullScreenMediaActivity.class, fullScreenMediaActivitySubcomponentBuilderProvider)
        .put(FullScreenActivity.class, fullScreenActivitySubcomponentBuilderProvider)
        .put(MediaWebViewActivity.class, mediaWebViewActivitySubcomponentBuilderProvider)
        .put(PrivacyPolicyFragment.class, privacyPolicyFragmentSubcomponentBuilderProvider)
        .put(
            TermsAndConditionsFragment.class, termsAndConditionsFragmentSubcomponentBuilderProvider)
        .put(ForgotPasswordFragment.class, forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(DashboardFragment.class, dashboardFragmentSubcomponentBuilderProvider)
        .put(ForYouFragment.class, forYouFragmentSubcomponentBuilderProvider)
        .put(ExploreFragment.class, exploreFragmentSubcomponentBuilderProvider)
        .put(SearchFragment.class, searchFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, profileFragmentSubcomponentBuilderProvider)
        .put(LibraryFragment.class, libraryFragmentSubcomponentBuilderProvider)
        .put(AddMediaFragment.class, addMediaFragmentSubcomponentBuilderProvider)
        .put(SearchByCategory.class, searchByCategorySubcomponentBuilderProvider)
        .put(ShareMediaFragment.class, shareMediaFragmentSubcomponentBuilderProvider)
        .put(MultipleImageFragment.class, multipleImageFragmentSubcomponentBuilderProvider)
        .put(SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider)
        .put(EditProfileFragment.class, editProfileFragmentSubcomponentBuilderProvider)
        .put(ChangeLanguageFragment.class, changeLanguageFragmentSubcomponentBuilderProvider)
        .put(SubscriptionFragment.class, subscriptionFragmentSubcomponentBuilderProvider)
        .put(SeeAllMediaFragment.class, seeAllMediaFragmentSubcomponentBuilderProvider)
        .put(PostDetailsFragment.class, postDetailsFragmentSubcomponentBuilderProvider)
        .put(AlbumsFragment.class, albumsFragmentSubcomponentBuilderProvider)
        .put(HostExperienceFragment.class, hostExperienceFragmentSubcomponentBuilderProvider)
        .put(
            HostExperienceCreateFragment.class,
            hostExperienceCreateFragmentSubcomponentBuilderProvider)
        .put(FollowingFragment.class, followingFragmentSubcomponentBuilderProvider)
        .put(NotificationFragment.class, notificationFragmentSubcomponentBuilderProvider)
        .put(ConversationFragment.class, conversationFragmentSubcomponentBuilderProvider)
        .put(MessageFragment.class, messageFragmentSubcomponentBuilderProvider)
          .put(FindFriendsFragment.class, findFriendsFragmentSubcomponentBuilderProvider)
          .put(InviteFriendsFragment.class, inviteFriendsFragmentSubcomponentBuilderProvider)
          .put(SearchUserFragment.class, searchUserFragmentSubcomponentBuilderProvider)
          .put(CommentsFragment.class, commentsFragmentSubcomponentBuilderProvider)
          .put(LessonPlanFragment.class, lessonPlanFragmentSubcomponentBuilderProvider)
        .put(EditLessonPlanFragment.class, editLessonPlanFragmentSubcomponentBuilderProvider)
        .put(SavePostToLessonFragment.class, savePostToLessonFragmentSubcomponentBuilderProvider)
        .put(EditPostInLessonFragment.class, editPostInLessonFragmentSubcomponentBuilderProvider)
        .put(CreateActivityFragment.class, createActivityFragmentSubcomponentBuilderProvider)
        .put(
            PreviewActivityFragment.class, previewActivityFragmentSubcomponentBuilderProvider)
        .put(ContentDetailsFragment.class, contentDetailsFragmentSubcomponentBuilderProvider)
        .put(
            PostsFromFollowedUserFragment.class,
            postsFromFollowedUserFragmentSubcomponentBuilderProvider)
        .put(EditAgeGroupFragment.class, editAgeGroupFragmentSubcomponentBuilderProvider)
        .put(SyncContactFragment.class, syncContactFragmentSubcomponentBuilderProvider)
        .put(
            ConnectToFriendsFragment.class, connectToFriendsFragmentSubcomponentBuilderProvider)
        .put(WelcomeFragment.class, welcomeFragmentSubcomponentBuilderProvider)
        .put(FragmentInviteFriends.class, fragmentInviteFriendsSubcomponentBuilderProvider)
        .put(FragmentSeeAllSuggestedUser.class,
                fragmentSeeAllSuggestedUserSubcomponentBuilderProvider)
            .put(FragmentQuickShare.class, fragmentQuickShareSubcomponentBuilderProvider)
        .put(FragmentImagePicker.class, fragmentImagePickerSubcomponentBuilderProvider)
        .put(PlanActivityFragment.class, planActivityFragmentSubcomponentBuilderProvider)
        .put(RoutineActivityFragment.class, routineActivityFragmentSubcomponentBuilderProvider)
        .put(CalendarFragment.class, calendarFragmentSubcomponentBuilderProvider)
        .put(
            RoutineActivityDetailsFragment.class,
            routineActivityDetailsFragmentSubcomponentBuilderProvider)
        .put(FavoritesActivityFragment.class, favoritesActivityFragmentSubcomponentBuilderProvider)
        .put(EditRoutineFragment.class, editRoutineFragmentSubcomponentBuilderProvider)
        .put(
            AssignOtherActivityToRoutineFragment.class,
            assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider)
        .put(BillingFragment.class, billingFragmentSubcomponentBuilderProvider)
        .put(PurchaseFragment.class, purchaseFragmentSubcomponentBuilderProvider)
        .put(EditActivityFragment.class, editActivityFragmentSubcomponentBuilderProvider)
        .put(DeleteAccountFragment.class, deleteAccountFragmentSubcomponentBuilderProvider)
        .put(OnBoardingFragment.class, onBoardingFragmentSubcomponentBuilderProvider)
        .put(EditNotificationFragment.class, editNotificationFragmentSubcomponentBuilderProvider)
        .put(ManagePaymentFragment.class, managePaymentFragmentSubcomponentBuilderProvider)
        .put(FragmentOnBoardingFollow.class, fragmentOnBoardingFollowSubcomponentBuilderProvider)
        .put(SetUpProfileFragment.class, setUpProfileFragmentSubcomponentBuilderProvider)
            .put(ClapsDetailsFragment.class, clapsDetailsFragmentSubcomponentBuilderProvider)
            .put(CommentRepliesFragment.class, commentRepliesFragmentSubcomponentBuilderProvider)
        .put(FragmentRecommendation.class, fragmentRecommendationSubcomponentBuilderProvider)
            .put(PurchaseContentFragment.class, purchaseContentFragmentSubcomponentBuilderProvider)
            .put(PaidStoriesFragment.class, paidStoriesFragmentSubcomponentBuilderProvider)
            .put(BuyCoinsFragment.class, buyCoinsFragmentSubcomponentBuilderProvider)
            .put(DisconnectSocialMediaFragment.class, disconnectSocialMediaFragmentSubcomponentBuilderProvider)
            .put(DownloadedContentFragment.class, downloadedContentFragmentSubcomponentBuilderProvider)
            .put(NoInternetFragment.class, noInternetFragmentSubcomponentBuilderProvider)
            .put(BecomeVipFragment.class, becomeVipFragmentSubcomponentBuilderProvider)
            .put(PdfReaderFragment.class, pdfReaderFragmentSubcomponentBuilderProvider)
            .build();
  }



  /**
   * Each call builds a new injector from the same class-keyed factory map. The other three maps
   * are passed empty, so only class keys can resolve a factory.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * This uses the same map as the Activity injector, and the lookup is by the target's class.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * No field holds the client, so each call runs the module's provider again. Every API getter
   * below calls this separately instead of sharing one result.
   */
  private OkHttpClient getOkHttpClient() {
    return ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(apiModule, application);
  }

  private ApiService getApiService() {
    return ApiModule_ProvideApiServiceFactory.proxyProvideApiService(
        apiModule, getOkHttpClient());
  }

  /**
   * Preferences are fetched from the provider on every call, and the ApiService is built anew
   * through getApiService.
   */
  private ForYouRepository getForYouRepository() {
    return new ForYouRepository(provideSharedPreferencesProvider.get(), getApiService());
  }

  /**
   * Each call yields a new view model with its own repository, disposable container and scheduler
   * provider. Nothing here is cached between calls.
   */
  private ForYouViewModel getForYouViewModel() {
    return new ForYouViewModel(
        application,
        getForYouRepository(),
        RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
        RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
  }

  private ApiServiceInterface getApiServiceInterface() {
    return ApiModule_ProvideApiServiceInterfaceFactory.proxyProvideApiServiceInterface(
        apiModule, getOkHttpClient());
  }

  private InstaApiServiceGetUser getInstaApiServiceGetUser() {
    return ApiModule_ProvidesApiServiceInstaUserFactory.proxyProvidesApiServiceInstaUser(
        apiModule, getOkHttpClient());
  }

  private InstaApiServiceGetToken getInstaApiServiceGetToken() {
    return ApiModule_ProvidesApiServiceInstaTokenFactory.proxyProvidesApiServiceInstaToken(
        apiModule, getOkHttpClient());
  }
    /**
     * Like every subcomponent builder provider here, this is assigned once in initialize and then
     * only read. A call to get() returns a new builder, never a cached one.
     */
    private Provider<FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder> addMediaFragmentSubcomponentBuilderProvider;

    /**
     * Taken from the Builder as it was passed in. It is kept as a plain field, not wrapped in a
     * provider.
     */
    private ApiModule apiModule;

    /**
     * Wraps the already built Application, so get() returns that same instance on every call. It
     * must be assigned before any factory that takes it as an argument is created.
     */
    private Provider<Application> applicationProvider;

    /**
     * The module name says DeleteMyAccount but the subcomponent is
     * DeleteAccountFragmentSubcomponent. The field follows the subcomponent name.
     */
    private Provider<FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder> deleteAccountFragmentSubcomponentBuilderProvider;

    /**
     * Bound through BindChangeAgeGroupFragment, yet the subcomponent and this field are named
     * EditAgeGroup. Both names refer to this one binding.
     */
    private Provider<FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder> editAgeGroupFragmentSubcomponentBuilderProvider;

    /**
     * The unchecked warning being suppressed comes from the raw Provider cast passed to the
     * database factory at the end of this method. Removing the annotation brings that warning
     * back. initialize reads only from the builder, so the builder must be fully populated before
     * this method runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each subcomponent entry is an anonymous Provider whose get() only constructs a builder.
        // No work happens until a caller asks for one, and creating these providers in any order
        // gives the same result because none depends on another.
        this.splashActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder
                    get() {
                        // A new builder is returned on every call and nothing is cached. Two
                        // injections of the same activity type therefore never share one builder.
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        this.registerActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent
                            .Builder
                    get() {
                        return new RegisterActivitySubcomponentBuilder();
                    }
                };
        this.loginActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent
                        .Builder>() {
                    @Override
                    public ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent
                            .Builder
                    get() {
                        return new LoginActivitySubcomponentBuilder();
                    }
                };
        this.mainContainerActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindMainContainerActivity
                        .MainContainerActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindMainContainerActivity
                            .MainContainerActivitySubcomponent.Builder
                    get() {
                        return new MainContainerActivitySubcomponentBuilder();
                    }
                };
        // This binding comes from BindFullScreenMediaActivity and yields
        // FullScreenMediaActivitySubcomponent. It is separate from the next entry, which comes
        // from BindFullMediaActivity and yields FullScreenActivitySubcomponent. The two entries
        // are easy to confuse, so a change meant for one must not be applied to the other.
        this.fullScreenMediaActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindFullScreenMediaActivity
                        .FullScreenMediaActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindFullScreenMediaActivity
                            .FullScreenMediaActivitySubcomponent.Builder
                    get() {
                        return new FullScreenMediaActivitySubcomponentBuilder();
                    }
                };
        // This binding comes from BindFullMediaActivity, but its subcomponent and field are named
        // FullScreenActivity. It is not the same as the FullScreenMedia entry above.
        this.fullScreenActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindFullMediaActivity
                        .FullScreenActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindFullMediaActivity
                            .FullScreenActivitySubcomponent.Builder
                    get() {
                        return new FullScreenActivitySubcomponentBuilder();
                    }
                };
        // The module name is BindMediaInWebViewActivity, while the subcomponent and field drop the
        // "In" and read MediaWebView.
        this.mediaWebViewActivitySubcomponentBuilderProvider =
                new Provider<ActivityBindingModule_BindMediaInWebViewActivity
                        .MediaWebViewActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBindingModule_BindMediaInWebViewActivity
                            .MediaWebViewActivitySubcomponent.Builder
                    get() {
                        return new MediaWebViewActivitySubcomponentBuilder();
                    }
                };
        // This is the first fragment-level entry. From here to the end of the list, each provider
        // follows the same pattern of returning a new builder on every get().
        this.privacyPolicyFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPrivacyPolicyFragment
                        .PrivacyPolicyFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPrivacyPolicyFragment
                            .PrivacyPolicyFragmentSubcomponent.Builder
                    get() {
                        return new PrivacyPolicyFragmentSubcomponentBuilder();
                    }
                };
        // The module name is spelled BindTermsAndConsitions, while the subcomponent is spelled
        // TermsAndConditions. Both spellings must stay as they are for the references to resolve.
        this.termsAndConditionsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindTermsAndConsitions
                        .TermsAndConditionsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindTermsAndConsitions
                            .TermsAndConditionsFragmentSubcomponent.Builder
                    get() {
                        return new TermsAndConditionsFragmentSubcomponentBuilder();
                    }
                };
        this.forgotPasswordFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindForgotPasswordFragment
                        .ForgotPasswordFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindForgotPasswordFragment
                            .ForgotPasswordFragmentSubcomponent.Builder
                    get() {
                        return new ForgotPasswordFragmentSubcomponentBuilder();
                    }
                };
        this.dashboardFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindDashboardFragment
                        .DashboardFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindDashboardFragment
                            .DashboardFragmentSubcomponent.Builder
                    get() {
                        return new DashboardFragmentSubcomponentBuilder();
                    }
                };
        this.forYouFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindForYouFragment
                        .ForYouFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindForYouFragment
                            .ForYouFragmentSubcomponent.Builder
                    get() {
                        return new ForYouFragmentSubcomponentBuilder();
                    }
                };
        this.exploreFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindExploreFragment
                        .ExploreFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindExploreFragment
                            .ExploreFragmentSubcomponent.Builder
                    get() {
                        return new ExploreFragmentSubcomponentBuilder();
                    }
                };
        // The module name is spelled BindSearchFramgent, while the subcomponent is
        // SearchFragmentSubcomponent. Code references use the module spelling as shown.
        this.searchFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSearchFramgent
                        .SearchFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSearchFramgent
                            .SearchFragmentSubcomponent.Builder
                    get() {
                        return new SearchFragmentSubcomponentBuilder();
                    }
                };
        this.profileFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindProfileFragment
                        .ProfileFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindProfileFragment
                            .ProfileFragmentSubcomponent.Builder
                    get() {
                        return new ProfileFragmentSubcomponentBuilder();
                    }
                };
        this.libraryFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindLibraryFragment
                        .LibraryFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindLibraryFragment
                            .LibraryFragmentSubcomponent.Builder
                    get() {
                        return new LibraryFragmentSubcomponentBuilder();
                    }
                };
        this.addMediaFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindAddMediaFragment
                        .AddMediaFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindAddMediaFragment
                            .AddMediaFragmentSubcomponent.Builder
                    get() {
                        return new AddMediaFragmentSubcomponentBuilder();
                    }
                };
        // Unlike its neighbours, this subcomponent name has no "Fragment" part: it is
        // SearchByCategorySubcomponent, bound through BindSearchByCategoryFragment.
        this.searchByCategorySubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSearchByCategoryFragment
                        .SearchByCategorySubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSearchByCategoryFragment
                            .SearchByCategorySubcomponent.Builder
                    get() {
                        return new SearchByCategorySubcomponentBuilder();
                    }
                };
        this.shareMediaFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindShareMediaFragment
                        .ShareMediaFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindShareMediaFragment
                            .ShareMediaFragmentSubcomponent.Builder
                    get() {
                        return new ShareMediaFragmentSubcomponentBuilder();
                    }
                };
        this.multipleImageFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindMultipleImageFragment
                        .MultipleImageFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindMultipleImageFragment
                            .MultipleImageFragmentSubcomponent.Builder
                    get() {
                        return new MultipleImageFragmentSubcomponentBuilder();
                    }
                };
        this.settingsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSettingsFragment
                        .SettingsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSettingsFragment
                            .SettingsFragmentSubcomponent.Builder
                    get() {
                        return new SettingsFragmentSubcomponentBuilder();
                    }
                };
        this.editProfileFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindEditProfileFragment
                        .EditProfileFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindEditProfileFragment
                            .EditProfileFragmentSubcomponent.Builder
                    get() {
                        return new EditProfileFragmentSubcomponentBuilder();
                    }
                };
        this.changeLanguageFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindChangeLanguageFragment
                        .ChangeLanguageFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindChangeLanguageFragment
                            .ChangeLanguageFragmentSubcomponent.Builder
                    get() {
                        return new ChangeLanguageFragmentSubcomponentBuilder();
                    }
                };
        this.subscriptionFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSubscriptionFragment
                        .SubscriptionFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSubscriptionFragment
                            .SubscriptionFragmentSubcomponent.Builder
                    get() {
                        return new SubscriptionFragmentSubcomponentBuilder();
                    }
                };
        // This binding comes from BindSeeAllPostFragment, but the subcomponent and field say
        // SeeAllMedia. Both names mean this one entry.
        this.seeAllMediaFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSeeAllPostFragment
                        .SeeAllMediaFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSeeAllPostFragment
                            .SeeAllMediaFragmentSubcomponent.Builder
                    get() {
                        return new SeeAllMediaFragmentSubcomponentBuilder();
                    }
                };
        this.postDetailsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPostDetailsFragment
                        .PostDetailsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPostDetailsFragment
                            .PostDetailsFragmentSubcomponent.Builder
                    get() {
                        return new PostDetailsFragmentSubcomponentBuilder();
                    }
                };
        this.albumsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindAlbumsFragment
                        .AlbumsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindAlbumsFragment
                            .AlbumsFragmentSubcomponent.Builder
                    get() {
                        return new AlbumsFragmentSubcomponentBuilder();
                    }
                };
        this.hostExperienceFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindHostExperienceFragment
                        .HostExperienceFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindHostExperienceFragment
                            .HostExperienceFragmentSubcomponent.Builder
                    get() {
                        return new HostExperienceFragmentSubcomponentBuilder();
                    }
                };
        this.hostExperienceCreateFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindHostExperienceCreateFragment
                        .HostExperienceCreateFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindHostExperienceCreateFragment
                            .HostExperienceCreateFragmentSubcomponent.Builder
                    get() {
                        return new HostExperienceCreateFragmentSubcomponentBuilder();
                    }
                };
        this.followingFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFollowingFragment
                        .FollowingFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFollowingFragment
                            .FollowingFragmentSubcomponent.Builder
                    get() {
                        return new FollowingFragmentSubcomponentBuilder();
                    }
                };
        this.notificationFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindNotificationFragment
                        .NotificationFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindNotificationFragment
                            .NotificationFragmentSubcomponent.Builder
                    get() {
                        return new NotificationFragmentSubcomponentBuilder();
                    }
                };
        this.conversationFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindConversationFragment
                        .ConversationFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindConversationFragment
                            .ConversationFragmentSubcomponent.Builder
                    get() {
                        return new ConversationFragmentSubcomponentBuilder();
                    }
                };
        this.messageFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindMessageFragment
                        .MessageFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindMessageFragment
                            .MessageFragmentSubcomponent.Builder
                    get() {
                        return new MessageFragmentSubcomponentBuilder();
                    }
                };
        this.findFriendsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFindFriendsFragment
                        .FindFriendsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFindFriendsFragment
                            .FindFriendsFragmentSubcomponent.Builder
                    get() {
                        return new FindFriendsFragmentSubcomponentBuilder();
                    }
                };
        // This is InviteFriendsFragmentSubcomponent from BindInviteFriendsFragment. It is distinct
        // from FragmentInviteFriendsSubcomponent further down, which comes from
        // BindFriendsInviteFragment. The two have near-identical names but are separate bindings.
        this.inviteFriendsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindInviteFriendsFragment
                        .InviteFriendsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindInviteFriendsFragment
                            .InviteFriendsFragmentSubcomponent.Builder
                    get() {
                        return new InviteFriendsFragmentSubcomponentBuilder();
                    }
                };
        this.searchUserFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSearchUserFragment
                        .SearchUserFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSearchUserFragment
                            .SearchUserFragmentSubcomponent.Builder
                    get() {
                        return new SearchUserFragmentSubcomponentBuilder();
                    }
                };
        this.commentsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindCommentsFragment
                        .CommentsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindCommentsFragment
                            .CommentsFragmentSubcomponent.Builder
                    get() {
                        return new CommentsFragmentSubcomponentBuilder();
                    }
                };
        this.lessonPlanFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindLessonPlanFragment
                        .LessonPlanFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindLessonPlanFragment
                            .LessonPlanFragmentSubcomponent.Builder
                    get() {
                        return new LessonPlanFragmentSubcomponentBuilder();
                    }
                };
        this.editLessonPlanFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindEditLessonFragment
                        .EditLessonPlanFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindEditLessonFragment
                            .EditLessonPlanFragmentSubcomponent.Builder
                    get() {
                        return new EditLessonPlanFragmentSubcomponentBuilder();
                    }
                };
        // The module name says SavePostInLesson, while the subcomponent and field say
        // SavePostToLesson.
        this.savePostToLessonFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSavePostInLessonFragment
                        .SavePostToLessonFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSavePostInLessonFragment
                            .SavePostToLessonFragmentSubcomponent.Builder
                    get() {
                        return new SavePostToLessonFragmentSubcomponentBuilder();
                    }
                };
        this.editPostInLessonFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindEditPostInLessonFragment
                        .EditPostInLessonFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindEditPostInLessonFragment
                            .EditPostInLessonFragmentSubcomponent.Builder
                    get() {
                        return new EditPostInLessonFragmentSubcomponentBuilder();
                    }
                };
        this.createActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindCreateActivityFragment
                        .CreateActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindCreateActivityFragment
                            .CreateActivityFragmentSubcomponent.Builder
                    get() {
                        return new CreateActivityFragmentSubcomponentBuilder();
                    }
                };
        this.previewActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPreviewActivityFragment
                        .PreviewActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPreviewActivityFragment
                            .PreviewActivityFragmentSubcomponent.Builder
                    get() {
                        return new PreviewActivityFragmentSubcomponentBuilder();
                    }
                };
        this.contentDetailsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindContentDetailsFragment
                        .ContentDetailsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindContentDetailsFragment
                            .ContentDetailsFragmentSubcomponent.Builder
                    get() {
                        return new ContentDetailsFragmentSubcomponentBuilder();
                    }
                };
        this.postsFromFollowedUserFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPostsFromFollowedUser
                        .PostsFromFollowedUserFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPostsFromFollowedUser
                            .PostsFromFollowedUserFragmentSubcomponent.Builder
                    get() {
                        return new PostsFromFollowedUserFragmentSubcomponentBuilder();
                    }
                };
        // This assignment matches the editAgeGroup field declared above. It is bound through
        // BindChangeAgeGroupFragment.
        this.editAgeGroupFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindChangeAgeGroupFragment
                        .EditAgeGroupFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindChangeAgeGroupFragment
                            .EditAgeGroupFragmentSubcomponent.Builder
                    get() {
                        return new EditAgeGroupFragmentSubcomponentBuilder();
                    }
                };
        this.syncContactFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSyncContactFragment
                        .SyncContactFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSyncContactFragment
                            .SyncContactFragmentSubcomponent.Builder
                    get() {
                        return new SyncContactFragmentSubcomponentBuilder();
                    }
                };
        this.connectToFriendsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindConnectToFriendsFragment
                        .ConnectToFriendsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindConnectToFriendsFragment
                            .ConnectToFriendsFragmentSubcomponent.Builder
                    get() {
                        return new ConnectToFriendsFragmentSubcomponentBuilder();
                    }
                };
        this.welcomeFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindWelcomeFragment
                        .WelcomeFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindWelcomeFragment
                            .WelcomeFragmentSubcomponent.Builder
                    get() {
                        return new WelcomeFragmentSubcomponentBuilder();
                    }
                };
        // This binding comes from BindFriendsInviteFragment and yields
        // FragmentInviteFriendsSubcomponent. It is not the InviteFriendsFragment entry above, and
        // each has its own builder type.
        this.fragmentInviteFriendsSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFriendsInviteFragment
                        .FragmentInviteFriendsSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFriendsInviteFragment
                            .FragmentInviteFriendsSubcomponent.Builder
                    get() {
                        return new FragmentInviteFriendsSubcomponentBuilder();
                    }
                };
        // The module name is BindSeeAllSuggestedUserFragment; the subcomponent name puts
        // "Fragment" first.
        this.fragmentSeeAllSuggestedUserSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindSeeAllSuggestedUserFragment
                        .FragmentSeeAllSuggestedUserSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindSeeAllSuggestedUserFragment
                            .FragmentSeeAllSuggestedUserSubcomponent.Builder
                    get() {
                        return new FragmentSeeAllSuggestedUserSubcomponentBuilder();
                    }
                };
        this.fragmentQuickShareSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindQuickShareFragment
                        .FragmentQuickShareSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindQuickShareFragment
                            .FragmentQuickShareSubcomponent.Builder
                    get() {
                        return new FragmentQuickShareSubcomponentBuilder();
                    }
                };
        this.fragmentImagePickerSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentImagePicker
                        .FragmentImagePickerSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentImagePicker
                            .FragmentImagePickerSubcomponent.Builder
                    get() {
                        return new FragmentImagePickerSubcomponentBuilder();
                    }
                };
        this.planActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPlanActivityFragment
                        .PlanActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPlanActivityFragment
                            .PlanActivityFragmentSubcomponent.Builder
                    get() {
                        return new PlanActivityFragmentSubcomponentBuilder();
                    }
                };
        this.routineActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindRoutineActivityFragment
                        .RoutineActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindRoutineActivityFragment
                            .RoutineActivityFragmentSubcomponent.Builder
                    get() {
                        return new RoutineActivityFragmentSubcomponentBuilder();
                    }
                };
        this.calendarFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindCalendarFragment
                        .CalendarFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindCalendarFragment
                            .CalendarFragmentSubcomponent.Builder
                    get() {
                        return new CalendarFragmentSubcomponentBuilder();
                    }
                };
        this.routineActivityDetailsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindRoutineActivityDetailsFragment
                        .RoutineActivityDetailsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindRoutineActivityDetailsFragment
                            .RoutineActivityDetailsFragmentSubcomponent.Builder
                    get() {
                        return new RoutineActivityDetailsFragmentSubcomponentBuilder();
                    }
                };
        this.favoritesActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFavoritesActivityFragment
                        .FavoritesActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFavoritesActivityFragment
                            .FavoritesActivityFragmentSubcomponent.Builder
                    get() {
                        return new FavoritesActivityFragmentSubcomponentBuilder();
                    }
                };
        this.editRoutineFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindEditRoutineFragment
                        .EditRoutineFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindEditRoutineFragment
                            .EditRoutineFragmentSubcomponent.Builder
                    get() {
                        return new EditRoutineFragmentSubcomponentBuilder();
                    }
                };
        this.assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindAssignOtherActivityToRoutineFragment
                        .AssignOtherActivityToRoutineFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindAssignOtherActivityToRoutineFragment
                            .AssignOtherActivityToRoutineFragmentSubcomponent.Builder
                    get() {
                        return new AssignOtherActivityToRoutineFragmentSubcomponentBuilder();
                    }
                };
        this.billingFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindBillingFragment
                        .BillingFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindBillingFragment
                            .BillingFragmentSubcomponent.Builder
                    get() {
                        return new BillingFragmentSubcomponentBuilder();
                    }
                };
        this.purchaseFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPurchaseFragment
                        .PurchaseFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPurchaseFragment
                            .PurchaseFragmentSubcomponent.Builder
                    get() {
                        return new PurchaseFragmentSubcomponentBuilder();
                    }
                };
        this.editActivityFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindEditActivityFragment
                        .EditActivityFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindEditActivityFragment
                            .EditActivityFragmentSubcomponent.Builder
                    get() {
                        return new EditActivityFragmentSubcomponentBuilder();
                    }
                };
        // This binding comes from BindDeleteMyAccountFragment and yields
        // DeleteAccountFragmentSubcomponent, matching the field declared above.
        this.deleteAccountFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindDeleteMyAccountFragment
                        .DeleteAccountFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindDeleteMyAccountFragment
                            .DeleteAccountFragmentSubcomponent.Builder
                    get() {
                        return new DeleteAccountFragmentSubcomponentBuilder();
                    }
                };
        this.onBoardingFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindOnBoardingFragment
                        .OnBoardingFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindOnBoardingFragment
                            .OnBoardingFragmentSubcomponent.Builder
                    get() {
                        return new OnBoardingFragmentSubcomponentBuilder();
                    }
                };
        // This binding comes from BindOnEditNotificationFragment and yields
        // EditNotificationFragmentSubcomponent.
        this.editNotificationFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindOnEditNotificationFragment
                        .EditNotificationFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindOnEditNotificationFragment
                            .EditNotificationFragmentSubcomponent.Builder
                    get() {
                        return new EditNotificationFragmentSubcomponentBuilder();
                    }
                };
        this.managePaymentFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindManagePaymentFragment
                        .ManagePaymentFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindManagePaymentFragment
                            .ManagePaymentFragmentSubcomponent.Builder
                    get() {
                        return new ManagePaymentFragmentSubcomponentBuilder();
                    }
                };
        this.fragmentOnBoardingFollowSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentOnBoardingFollow
                        .FragmentOnBoardingFollowSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentOnBoardingFollow
                            .FragmentOnBoardingFollowSubcomponent.Builder
                    get() {
                        return new FragmentOnBoardingFollowSubcomponentBuilder();
                    }
                };
        this.setUpProfileFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentSetUpProfile
                        .SetUpProfileFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentSetUpProfile
                            .SetUpProfileFragmentSubcomponent.Builder
                    get() {
                        return new SetUpProfileFragmentSubcomponentBuilder();
                    }
                };
        this.clapsDetailsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentClapsDetails
                        .ClapsDetailsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentClapsDetails
                            .ClapsDetailsFragmentSubcomponent.Builder
                    get() {
                        return new ClapsDetailsFragmentSubcomponentBuilder();
                    }
                };
        this.commentRepliesFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentCommentReplies
                        .CommentRepliesFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentCommentReplies
                            .CommentRepliesFragmentSubcomponent.Builder
                    get() {
                        return new CommentRepliesFragmentSubcomponentBuilder();
                    }
                };
        this.fragmentRecommendationSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentRecommendation
                        .FragmentRecommendationSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentRecommendation
                            .FragmentRecommendationSubcomponent.Builder
                    get() {
                        return new FragmentRecommendationSubcomponentBuilder();
                    }
                };
        this.purchaseContentFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentPurchaseContent
                        .PurchaseContentFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentPurchaseContent
                            .PurchaseContentFragmentSubcomponent.Builder
                    get() {
                        return new PurchaseContentFragmentSubcomponentBuilder();
                    }
                };
        this.paidStoriesFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentPaidStories
                        .PaidStoriesFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentPaidStories
                            .PaidStoriesFragmentSubcomponent.Builder
                    get() {
                        return new PaidStoriesFragmentSubcomponentBuilder();
                    }
                };
        this.buyCoinsFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentBuyCoins
                        .BuyCoinsFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentBuyCoins
                            .BuyCoinsFragmentSubcomponent.Builder
                    get() {
                        return new BuyCoinsFragmentSubcomponentBuilder();
                    }
                };
        this.disconnectSocialMediaFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentDisconnectSocialMedia
                        .DisconnectSocialMediaFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentDisconnectSocialMedia
                            .DisconnectSocialMediaFragmentSubcomponent.Builder
                    get() {
                        return new DisconnectSocialMediaFragmentSubcomponentBuilder();
                    }
                };
        this.downloadedContentFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentDownloadedContent
                        .DownloadedContentFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentDownloadedContent
                            .DownloadedContentFragmentSubcomponent.Builder
                    get() {
                        return new DownloadedContentFragmentSubcomponentBuilder();
                    }
                };
        this.noInternetFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentNoInternet
                        .NoInternetFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentNoInternet
                            .NoInternetFragmentSubcomponent.Builder
                    get() {
                        return new NoInternetFragmentSubcomponentBuilder();
                    }
                };
        this.becomeVipFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindFragmentBecomeVip
                        .BecomeVipFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindFragmentBecomeVip
                            .BecomeVipFragmentSubcomponent.Builder
                    get() {
                        return new BecomeVipFragmentSubcomponentBuilder();
                    }
                };
        this.pdfReaderFragmentSubcomponentBuilderProvider =
                new Provider<FragmentBindingModule_BindPdfReaderFragment
                        .PdfReaderFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBindingModule_BindPdfReaderFragment
                            .PdfReaderFragmentSubcomponent.Builder
                    get() {
                        return new PdfReaderFragmentSubcomponentBuilder();
                    }
                };
        // The module-backed bindings start here. Unlike the subcomponent providers above, some of
        // these depend on each other, so the order of the following steps matters.
        this.application = builder.application;
        // This must run before the shared preferences and database factories are created. Both
        // receive applicationProvider as an argument at creation time, so moving this line below
        // them would hand them the field's value from before this assignment.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck memoizes the factory, so every consumer in this component receives one
        // SharedPreferences instance. Without the wrapper, each get() would ask the module again.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(
                        AppModule_ProvideSharedPreferencesFactory.create(
                                builder.appModule, applicationProvider));
        // apiModule and rxModule are copied straight from the builder with no provider around
        // them. Whatever the builder held is what this component keeps.
        this.apiModule = builder.apiModule;
        this.rxModule = builder.rxModule;
        // This is also wrapped in DoubleCheck, so one database instance is shared for the life of
        // this component instead of a new one being made on each get(). It relies on
        // applicationProvider having been set above.
        this.provideDatabaseProvider =
                DoubleCheck.provider(
                        AppModule_ProvideDatabaseFactory.create(
                                builder.appModule, (Provider) applicationProvider));
    }

  @Override
  public void inject(howapp howapp) {
    injecthowapp(howapp);
  }

  /**
   * The DaggerApplication injectors are set before the view model. That way the dispatching
   * injectors exist before anything the view model call could trigger.
   */
  private howapp injecthowapp(howapp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected. It comes after the five dispatching injectors, so the
    // flag is never set while they are still missing.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // A fresh view model from getForYouViewModel() on each inject call. Injecting twice replaces
    // the first one.
    howapp_MembersInjector.injectViewModel(instance, getForYouViewModel());
    return instance;
  }

  /**
   * Subcomponent for PdfReaderFragment. It supplies only the child-fragment injector and adds no
   * fields of its own.
   */
  private final class PdfReaderFragmentSubcomponentImpl implements FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent {
    /**
     * The builder is accepted but never read. The seed instance only gates build() and is not kept
     * here.
     */
    private PdfReaderFragmentSubcomponentImpl(PdfReaderFragmentSubcomponentBuilder builder) {

    }

    /**
     * A new dispatcher is built on every call from the enclosing component's fragment-class map.
     * The other three maps are always empty, so only class-keyed fragment factories can be
     * dispatched.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(PdfReaderFragment fragment) {
      injectPdfReaderFragment(fragment);
    }

    private PdfReaderFragment injectPdfReaderFragment(PdfReaderFragment instance) {
      // Gives the fragment a dispatcher for injecting its own child fragments.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Collects the fragment before building. The instance is kept only to enforce that seedInstance
   * ran first.
   */
  private final class PdfReaderFragmentSubcomponentBuilder extends FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent.Builder {
    private PdfReaderFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPdfReaderFragment.PdfReaderFragmentSubcomponent build() {
      // build() without a prior seedInstance call fails with IllegalStateException naming the
      // fragment class.
      if (seedInstance == null) {
        throw new IllegalStateException(PdfReaderFragment.class.getCanonicalName() + " must be set");
      }
      return new PdfReaderFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PdfReaderFragment instance) {
      // A null argument is rejected here, so build() can only fail on a missing call, never on a
      // null instance.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for BecomeVipFragment. Like the PDF reader, it injects only the child-fragment
   * dispatcher.
   */
  private final class BecomeVipFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent {
    private BecomeVipFragmentSubcomponentImpl(BecomeVipFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BecomeVipFragment fragment) {
      injectBecomeVipFragment(fragment);
    }

    private BecomeVipFragment injectBecomeVipFragment(BecomeVipFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class BecomeVipFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder {
    private BecomeVipFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(BecomeVipFragment.class.getCanonicalName() + " must be set");
      }
      return new BecomeVipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BecomeVipFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for NoInternetFragment. It injects only the child-fragment dispatcher.
   */
  private final class NoInternetFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent {
    private NoInternetFragmentSubcomponentImpl(NoInternetFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NoInternetFragment fragment) {
      injectNoInternetFragment(fragment);
    }

    private NoInternetFragment injectNoInternetFragment(NoInternetFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class NoInternetFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent.Builder {
    private NoInternetFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentNoInternet.NoInternetFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(NoInternetFragment.class.getCanonicalName() + " must be set");
      }
      return new NoInternetFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NoInternetFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for DownloadedContentFragment. It adds a download view model on top of the child
   * dispatcher.
   */
  private final class DownloadedContentFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent {
    private DownloadedContentFragmentSubcomponentImpl(DownloadedContentFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * A new repository per call, built from the outer API service, database and preferences
     * providers.
     */
    private DownloadContentRepository getDownloadContentRepository() {
      return new DownloadContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private DownloadContentViewModel getDownloadContentViewModel() {
      // The arguments follow the constructor's parameter order: disposable before scheduler. Other
      // view models below take them in a different order.
      return new DownloadContentViewModel(application, getDownloadContentRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(DownloadedContentFragment fragment) {
      injectDownloadedContentFragment(fragment);
    }

    /**
     * The child dispatcher is set first and the view model second. Each injection gives the
     * fragment a view model and repository of its own.
     */
    private DownloadedContentFragment injectDownloadedContentFragment(DownloadedContentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DownloadedContentFragment_MembersInjector.injectDownloadContentViewModel(instance, getDownloadContentViewModel());
      return instance;
    }
  }

  private final class DownloadedContentFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent.Builder {
    private DownloadedContentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(DownloadedContentFragment.class.getCanonicalName() + " must be set");
      }
      return new DownloadedContentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadedContentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for DisconnectSocialMediaFragment. It injects a profile view model.
   */
  private final class DisconnectSocialMediaFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent {
    private DisconnectSocialMediaFragmentSubcomponentImpl(DisconnectSocialMediaFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // The profile repository takes six dependencies. Preferences come first and the database
      // third, unlike the download and purchase repositories.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // Here the scheduler provider comes before the composite disposable, the reverse of the
      // download view model.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(DisconnectSocialMediaFragment fragment) {
      injectDisconnectSocialMediaFragment(fragment);
    }

    private DisconnectSocialMediaFragment injectDisconnectSocialMediaFragment(DisconnectSocialMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DisconnectSocialMediaFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class DisconnectSocialMediaFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent.Builder {
    private DisconnectSocialMediaFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(DisconnectSocialMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new DisconnectSocialMediaFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DisconnectSocialMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for BuyCoinsFragment. It builds the same kind of purchase view model as the
   * purchase-content subcomponent, but as a separate instance.
   */
  private final class BuyCoinsFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent {
    private BuyCoinsFragmentSubcomponentImpl(BuyCoinsFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Separate from the purchase-content subcomponent's copy. The two fragments never share one
     * repository through this class.
     */
    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private PurchaseContentViewModel getPurchaseContentViewModel() {
      // The disposable is the second argument and the repository the third, following the purchase
      // view model constructor.
      return new PurchaseContentViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getPurchaseContentRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(BuyCoinsFragment fragment) {
      injectBuyCoinsFragment(fragment);
    }

    private BuyCoinsFragment injectBuyCoinsFragment(BuyCoinsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BuyCoinsFragment_MembersInjector.injectPurchaseContentViewModel(instance, getPurchaseContentViewModel());
      return instance;
    }
  }

  private final class BuyCoinsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder {
    private BuyCoinsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(BuyCoinsFragment.class.getCanonicalName() + " must be set");
      }
      return new BuyCoinsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyCoinsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for PaidStoriesFragment. It injects an explore view model.
   */
  private final class PaidStoriesFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent {
    private PaidStoriesFragmentSubcomponentImpl(PaidStoriesFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ExploreRepository getExploreRepository() {
      // The explore repository uses only preferences and the API service, with no database.
      return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private ExploreViewModel getExploreViewModel() {
      // The repository is the first argument here and the application the second, unlike the other
      // view models.
      return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(PaidStoriesFragment fragment) {
      injectPaidStoriesFragment(fragment);
    }

    private PaidStoriesFragment injectPaidStoriesFragment(PaidStoriesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PaidStoriesFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      return instance;
    }
  }

  private final class PaidStoriesFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent.Builder {
    private PaidStoriesFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentPaidStories.PaidStoriesFragmentSubcomponent build() {
      // build() requires seedInstance to have been called; otherwise it throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(PaidStoriesFragment.class.getCanonicalName() + " must be set");
      }
      return new PaidStoriesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaidStoriesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for PurchaseContentFragment. Its repository and view model are built the same way
   * as in the buy-coins subcomponent.
   */
  private final class PurchaseContentFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent {

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private PurchaseContentViewModel getPurchaseContentViewModel() {
      return new PurchaseContentViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getPurchaseContentRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }
    /**
     * The builder is taken only to match the Dagger subcomponent shape. Nothing is copied from it,
     * so the seeded fragment is not kept here.
     */
    private PurchaseContentFragmentSubcomponentImpl(PurchaseContentFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PurchaseContentFragment purchaseContentFragment) {
      injectPurchaseContentFragment(purchaseContentFragment);
    }

    /**
     * The inherited child fragment injector from DaggerFragment is set first, then the fragment's
     * own view model. The same order is followed in every inject method below.
     */
    private PurchaseContentFragment injectPurchaseContentFragment(
        PurchaseContentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PurchaseContentFragment_MembersInjector.injectPurchaseContentViewModel(instance, getPurchaseContentViewModel());
      return instance;
    }
  }

  /**
   * Builder used by Dagger's Android injector. seedInstance must be called with the fragment
   * before build().
   */
  private final class PurchaseContentFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent.Builder {
    private PurchaseContentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentPurchaseContent.PurchaseContentFragmentSubcomponent build() {
      // If seedInstance was never called, build() fails here with IllegalStateException. Every
      // builder below repeats this check.
      if (seedInstance == null) {
        throw new IllegalStateException(PurchaseContentFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseContentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseContentFragment instance) {
      // A null fragment is rejected here by Preconditions, so a stored seedInstance is never null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FragmentRecommendationSubcomponentImpl implements FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent {
    private FragmentRecommendationSubcomponentImpl(FragmentRecommendationSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FragmentRecommendation fragmentRecommendation) {
      injectFragmentRecommendation(fragmentRecommendation);
    }

    /**
     * A new repository is built on every call. Two view models in one fragment therefore never
     * share a repository instance.
     */
    private EditProfileRepository getEditProfileRepository() {
      return new EditProfileRepository(getApiService(), provideSharedPreferencesProvider.get(), provideDatabaseProvider.get());
    }

    private EditProfileViewModel getEditProfileViewModel() {
      // The argument order differs between view models. EditProfileViewModel takes the scheduler
      // provider before the composite disposable, while TodayRecommendationViewModel below takes
      // them the other way round. Match each constructor's own order when editing.
      return new EditProfileViewModel(application, getEditProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private TodayRecommendationRepository getTodayRecommendationRepository() {
      return new TodayRecommendationRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private TodayRecommendationViewModel getTodayRecommendationViewModel() {
      return new TodayRecommendationViewModel(getTodayRecommendationRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(getPostDetailsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * This fragment receives three independent view models. Each has its own newly built
     * repository, so state held in one is not seen by the others.
     */
    private FragmentRecommendation injectFragmentRecommendation(
        FragmentRecommendation instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentRecommendation_MembersInjector.injectEditProfileViewModel(instance, getEditProfileViewModel());
      FragmentRecommendation_MembersInjector.injectTodayRecommendationViewModel(instance, getTodayRecommendationViewModel());
      FragmentRecommendation_MembersInjector.injectPostDetailsViewModel(instance, getPostDetailsViewModel());
      return instance;
    }

    /**
     * A new injector is built per injected fragment. Child fragments resolve through the same
     * class-keyed factory map as top-level fragments. The three empty maps mean no string-keyed or
     * other bindings are available to children.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class FragmentRecommendationSubcomponentBuilder extends FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent.Builder {
    private FragmentRecommendation seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentRecommendation.FragmentRecommendationSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentRecommendation.class.getCanonicalName() + " must be set");
      }
      return new FragmentRecommendationSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentRecommendation instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CommentRepliesFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent {
    private CommentRepliesFragmentSubcomponentImpl(CommentRepliesFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CommentRepliesFragment commentRepliesFragment) {
      injectCommentRepliesFragment(commentRepliesFragment);
    }

    /**
     * This repository and view model wiring is repeated in the ClapsDetails subcomponent. A change
     * to the CommentsRepository or CommentsViewModel constructors has to be made in both places.
     */
    private CommentsRepository getCommentsRepository() {
      return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private CommentsViewModel getCommentsViewModel() {
      // Application comes first here and the composite disposable comes before the scheduler
      // provider. This differs from the ProfileViewModel wiring below.
      return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ShareMediaRepository getShareMediaRepository() {
      return new ShareMediaRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private ShareMediaViewModel getShareMediaViewModel() {
      return new ShareMediaViewModel(application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * BookMarkRepository gets only the API service and preferences, with no database.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      // The repository is the last argument for BookMarkViewModel, unlike the other view models in
      // this file.
      return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
    }

    /**
     * CommentRepliesFragment gets three view models. Each is built fresh for this injection and
     * shares nothing but the provider-backed preferences and database.
     */
    private CommentRepliesFragment injectCommentRepliesFragment(
        CommentRepliesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CommentRepliesFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      CommentRepliesFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
      CommentRepliesFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class CommentRepliesFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder {
    private CommentRepliesFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CommentRepliesFragment.class.getCanonicalName() + " must be set");
      }
      return new CommentRepliesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommentRepliesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ClapsDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent {
    private ClapsDetailsFragmentSubcomponentImpl(ClapsDetailsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ClapsDetailsFragment clapsDetailsFragment) {
      injectClapsDetailsFragment(clapsDetailsFragment);
    }

    /**
     * WelcomeRepository takes preferences before the API service. That is the reverse of
     * FollowingRepository below.
     */
    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository has six dependencies, including two that come from
      // getInstaApiServiceGetUser and getInstaApiServiceGetToken. The same wiring appears in the
      // SetUpProfile subcomponent and must be kept in step with it.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // The scheduler provider precedes the composite disposable for ProfileViewModel.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private CommentsRepository getCommentsRepository() {
      return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
    }

    private CommentsViewModel getCommentsViewModel() {
      return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * Four view models are created, each on its own call chain. Injecting this fragment twice
     * gives a second, separate set.
     */
    private ClapsDetailsFragment injectClapsDetailsFragment(ClapsDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ClapsDetailsFragment_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      ClapsDetailsFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      ClapsDetailsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      ClapsDetailsFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      return instance;
    }

    /**
     * Same construction as in the other subcomponents. Each injected fragment gets its own child
     * injector instance.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class ClapsDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder {
    private ClapsDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ClapsDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new ClapsDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClapsDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SetUpProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent {
    private SetUpProfileFragmentSubcomponentImpl(SetUpProfileFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SetUpProfileFragment setUpProfileFragment) {
      injectSetUpProfileFragment(setUpProfileFragment);
    }

    private ProfileRepository getProfileRepository() {
      // Duplicates the ProfileRepository wiring in the ClapsDetails subcomponent. Both copies must
      // list the same arguments in the same order.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * Only ProfileViewModel is injected into this fragment, after the inherited child fragment
     * injector.
     */
    private SetUpProfileFragment injectSetUpProfileFragment(SetUpProfileFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SetUpProfileFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }
  }

  private final class SetUpProfileFragmentSubcomponentBuilder extends FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent.Builder {
    private SetUpProfileFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentSetUpProfile.SetUpProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SetUpProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new SetUpProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SetUpProfileFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The builder is accepted by the constructor but not read.
   */
  private final class FragmentOnBoardingFollowSubcomponentImpl implements FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent {
    private FragmentOnBoardingFollowSubcomponentImpl(FragmentOnBoardingFollowSubcomponentBuilder builder) {
    }

    /**
     * A new injector is built on every call. Only the first map carries entries; the other three
     * are passed empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private WelcomeRepository getWelcomeRepository() {
      // The argument order follows this constructor: preferences first, then the API service.
      // FollowingRepository below takes the same two in the reverse order.
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      // Each call makes a new repository and a new view model. Injecting the same fragment twice
      // leaves it holding instances different from the first ones.
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(FragmentOnBoardingFollow fragment) {
      injectFragmentOnBoardingFollow(fragment);
    }

    /**
     * Sets the child-fragment injector, then both view models, and returns the same fragment it
     * was given. The two view models get separate repositories, though both repositories read the
     * same preferences provider.
     */
    private FragmentOnBoardingFollow injectFragmentOnBoardingFollow(FragmentOnBoardingFollow instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentOnBoardingFollow_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      FragmentOnBoardingFollow_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      return instance;
    }
  }
  /**
   * These fields are shared by every subcomponent below. The inner classes are not static, so they
   * read the fields at the moment a fragment is injected, and the fields must be set before the
   * first inject call.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Holds the fragment to be injected. build() will not go on until seedInstance has been given a
   * non-null fragment.
   */
  private final class FragmentOnBoardingFollowSubcomponentBuilder extends FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent.Builder {
    private FragmentOnBoardingFollow seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentOnBoardingFollow.FragmentOnBoardingFollowSubcomponent build() {
      // Calling build() before seedInstance fails here, and the message ends with the fragment's
      // canonical class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentOnBoardingFollow.class.getCanonicalName() + " must be set");
      }
      return new FragmentOnBoardingFollowSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentOnBoardingFollow instance) {
      // A null fragment fails here at once. The check in build() therefore only trips when
      // seedInstance was never called at all.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This builder follows the same rule as the others: seedInstance must get a non-null fragment
   * before build() succeeds.
   */
  private final class ManagePaymentFragmentSubcomponentBuilder extends FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent.Builder {
    private ManagePaymentFragment seedInstance;

    @Override
    public FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ManagePaymentFragment.class.getCanonicalName() + " must be set");
      }
      return new ManagePaymentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ManagePaymentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ManagePaymentFragmentSubcomponentImpl implements FragmentBindingModule_BindManagePaymentFragment.ManagePaymentFragmentSubcomponent {
    private ManagePaymentFragmentSubcomponentImpl(ManagePaymentFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ManagePaymentFragment fragment) {
      injectManagePaymentFragment(fragment);
    }

    /**
     * This fragment receives only the child-fragment injector and no view model. The same holds
     * for EditNotificationFragment and OnBoardingFragment.
     */
    private ManagePaymentFragment injectManagePaymentFragment(ManagePaymentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class EditNotificationFragmentSubcomponentBuilder extends FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.Builder {
    private EditNotificationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditNotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new EditNotificationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditNotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditNotificationFragmentSubcomponentImpl implements FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent {
    private EditNotificationFragmentSubcomponentImpl(EditNotificationFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(EditNotificationFragment fragment) {
      injectEditNotificationFragment(fragment);
    }

    private EditNotificationFragment injectEditNotificationFragment(EditNotificationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class OnBoardingFragmentSubcomponentBuilder extends FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent.Builder {
    private OnBoardingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingFragment.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class OnBoardingFragmentSubcomponentImpl implements FragmentBindingModule_BindOnBoardingFragment.OnBoardingFragmentSubcomponent {
    private OnBoardingFragmentSubcomponentImpl(OnBoardingFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(OnBoardingFragment fragment) {
      injectOnBoardingFragment(fragment);
    }

    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class DeleteAccountFragmentSubcomponentBuilder extends FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder {
    private DeleteAccountFragment seedInstance;

    @Override
    public FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeleteAccountFragment.class.getCanonicalName() + " must be set");
      }
      return new DeleteAccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeleteAccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DeleteAccountFragmentSubcomponentImpl implements FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent {
    private DeleteAccountFragmentSubcomponentImpl(DeleteAccountFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // Six arguments in the order this constructor expects. Preferences and database come from
      // the shared providers, and the remaining four come from getters of the enclosing component.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      // ProfileViewModel takes the application first and the scheduler provider before the
      // CompositeDisposable. That order differs from the welcome, following and routine view
      // models.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    /**
     * The view model is set after the child-fragment injector. A fresh ProfileViewModel, with its
     * own repository, is made for each injection.
     */
    private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DeleteAccountFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class EditActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder {
    private EditActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new EditActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent {
    private EditActivityFragmentSubcomponentImpl(EditActivityFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      // The repository gets preferences, API service and database, in that order. The database
      // comes from the shared provider on every call.
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // RoutineViewModel takes the repository last, after the application, disposable and
      // scheduler provider.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(EditActivityFragment fragment) {
      injectEditActivityFragment(fragment);
    }

    private EditActivityFragment injectEditActivityFragment(EditActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class PurchaseFragmentSubcomponentBuilder extends FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent.Builder {
    private PurchaseFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PurchaseFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * PurchaseFragment receives both a profile and a routine view model. Each one builds its own
   * repository, so the two repositories are separate objects even though they draw on the same
   * preferences and database providers.
   */
  private final class PurchaseFragmentSubcomponentImpl implements FragmentBindingModule_BindPurchaseFragment.PurchaseFragmentSubcomponent {
    private PurchaseFragmentSubcomponentImpl(PurchaseFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(PurchaseFragment fragment) {
      injectPurchaseFragment(fragment);
    }

    /**
     * The child-fragment injector is set first, then the profile view model, then the routine view
     * model. Each is newly created for this call.
     */
    private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PurchaseFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      PurchaseFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Builds the same profile chain as the delete-account and purchase subcomponents: repository,
   * then view model. Each subcomponent keeps its own copy of these getters, so a change to
   * ProfileRepository's constructor must be repeated in all three.
   */
  private final class BillingFragmentSubcomponentImpl implements FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent {
    private BillingFragmentSubcomponentImpl(BillingFragmentSubcomponentBuilder builder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileRepository getProfileRepository() {
      // Same six-argument order as the other ProfileRepository getters. Each call asks the shared
      // providers again for preferences and database.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * Builds a new RoutineRepository on every call. Nothing here caches it, so two calls yield two
     * repositories.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * Argument order is disposable, then scheduler provider. ProfileViewModel takes them the other
     * way round, so keep each order when editing either constructor call.
     */
    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(BillingFragment fragment) {
      injectBillingFragment(fragment);
    }

    /**
     * The child fragment injector is set first, then the two view models. Calling inject again on
     * the same fragment replaces all three with newly built objects.
     */
    private BillingFragment injectBillingFragment(BillingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BillingFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      BillingFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }
  /**
   * Passed straight to the RxModule proxy methods each time a view model is built, so every view
   * model gets its disposable and scheduler provider from a separate module call.
   */
  private RxModule rxModule;

  /**
   * Collects the BillingFragment this subcomponent is built for. build() fails unless seedInstance
   * was called with a non-null fragment first.
   */
  private final class BillingFragmentSubcomponentBuilder extends FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder {
    private BillingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent build() {
      // An unset seed means seedInstance was never called. Fail here with the fragment class name
      // rather than later during injection.
      if (seedInstance == null) {
        throw new IllegalStateException(BillingFragment.class.getCanonicalName() + " must be set");
      }
      return new BillingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BillingFragment instance) {
      // Null is rejected at once, so after this call build() can only fail if seedInstance was
      // skipped.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for AssignOtherActivityToRoutineFragment, which receives a child fragment
   * injector and a RoutineViewModel.
   */
  private final class AssignOtherActivityToRoutineFragmentSubcomponentImpl implements FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent {
    private AssignOtherActivityToRoutineFragmentSubcomponentImpl(AssignOtherActivityToRoutineFragmentSubcomponentBuilder builder) {
    }

    /**
     * Only the class-keyed map from getMapOfClassOfAndProviderOfFactoryOf() supplies factories;
     * the other maps are passed empty. A child fragment can be injected only if its class is a key
     * in that map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * A new repository per call, sharing whatever the preferences and database providers return.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(AssignOtherActivityToRoutineFragment fragment) {
      injectAssignOtherActivityToRoutineFragment(fragment);
    }

    /**
     * Each injection builds a fresh view model and repository, so this fragment never shares them
     * with other fragments through this path.
     */
    private AssignOtherActivityToRoutineFragment injectAssignOtherActivityToRoutineFragment(AssignOtherActivityToRoutineFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AssignOtherActivityToRoutineFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Same seed rule as the other builders: seedInstance must get a non-null fragment before
   * build().
   */
  private final class AssignOtherActivityToRoutineFragmentSubcomponentBuilder extends FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent.Builder {
    private AssignOtherActivityToRoutineFragment seedInstance;

    @Override
    public FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AssignOtherActivityToRoutineFragment.class.getCanonicalName() + " must be set");
      }
      return new AssignOtherActivityToRoutineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AssignOtherActivityToRoutineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for EditRoutineFragment, wired the same way as the other single view model
   * fragments.
   */
  private final class EditRoutineFragmentSubcomponentImpl implements FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent {
    private EditRoutineFragmentSubcomponentImpl(EditRoutineFragmentSubcomponentBuilder builder) {
    }

    /**
     * Built anew on each injection from the same class-keyed factory map, with the remaining maps
     * empty.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(EditRoutineFragment fragment) {
      injectEditRoutineFragment(fragment);
    }

    private EditRoutineFragment injectEditRoutineFragment(EditRoutineFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditRoutineFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * build() throws IllegalStateException if no fragment was seeded, and seedInstance throws on
   * null.
   */
  private final class EditRoutineFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder {
    private EditRoutineFragment seedInstance;

    @Override
    public FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditRoutineFragment.class.getCanonicalName() + " must be set");
      }
      return new EditRoutineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditRoutineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for FavoritesActivityFragment: child fragment injector plus one RoutineViewModel.
   */
  private final class FavoritesActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent {
    private FavoritesActivityFragmentSubcomponentImpl(FavoritesActivityFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(FavoritesActivityFragment fragment) {
      injectFavoritesActivityFragment(fragment);
    }

    private FavoritesActivityFragment injectFavoritesActivityFragment(FavoritesActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FavoritesActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null FavoritesActivityFragment via seedInstance before build().
   */
  private final class FavoritesActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent.Builder {
    private FavoritesActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFavoritesActivityFragment.FavoritesActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FavoritesActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new FavoritesActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoritesActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for RoutineActivityDetailsFragment: child fragment injector plus one
   * RoutineViewModel.
   */
  private final class RoutineActivityDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent {
    private RoutineActivityDetailsFragmentSubcomponentImpl(RoutineActivityDetailsFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(RoutineActivityDetailsFragment fragment) {
      injectRoutineActivityDetailsFragment(fragment);
    }

    private RoutineActivityDetailsFragment injectRoutineActivityDetailsFragment(RoutineActivityDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RoutineActivityDetailsFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null RoutineActivityDetailsFragment via seedInstance before build().
   */
  private final class RoutineActivityDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent.Builder {
    private RoutineActivityDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindRoutineActivityDetailsFragment.RoutineActivityDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RoutineActivityDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new RoutineActivityDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RoutineActivityDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for CalendarFragment, the only one here that defines its own ProfileViewModel
   * factory alongside the RoutineViewModel.
   */
  private final class CalendarFragmentSubcomponentImpl implements FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent {
    private CalendarFragmentSubcomponentImpl(CalendarFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    /**
     * Takes six dependencies in a fixed positional order: preferences, API service, database, then
     * the API service interface and the two Insta services. Swapping two of these compiles only if
     * their types match, so keep the order aligned with the constructor.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    /**
     * Scheduler provider comes before the composite disposable here, the reverse of
     * RoutineViewModel.
     */
    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }

    /**
     * The two view models are built independently, each with its own repository and its own
     * RxModule calls. For example, one injection makes two repositories and four module proxy
     * calls.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CalendarFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      CalendarFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null CalendarFragment via seedInstance before build().
   */
  private final class CalendarFragmentSubcomponentBuilder extends FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder {
    private CalendarFragment seedInstance;

    @Override
    public FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CalendarFragment.class.getCanonicalName() + " must be set");
      }
      return new CalendarFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CalendarFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for RoutineActivityFragment: child fragment injector plus one RoutineViewModel.
   */
  private final class RoutineActivityFragmentSubcomponentImpl implements FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent {
    private RoutineActivityFragmentSubcomponentImpl(RoutineActivityFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    @Override
    public void inject(RoutineActivityFragment fragment) {
      injectRoutineActivityFragment(fragment);
    }

    /**
     * As in the sibling subcomponents, the child injector is set before the view model, and both
     * are rebuilt on each inject call.
     */
    private RoutineActivityFragment injectRoutineActivityFragment(RoutineActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      RoutineActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * Requires a non-null RoutineActivityFragment via seedInstance before build().
   */
  private final class RoutineActivityFragmentSubcomponentBuilder extends FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent.Builder {
    private RoutineActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindRoutineActivityFragment.RoutineActivityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RoutineActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new RoutineActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RoutineActivityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class WelcomeFragmentSubcomponentImpl
      implements FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent {
    /**
     * A new dispatcher is built on every call. Only the first map carries entries and the other
     * three are empty, so child fragments can be injected only if their class is a key in that
     * first map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private WelcomeFragmentSubcomponentImpl(WelcomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class PlanActivityFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Every call builds a new repository. Whether the preferences and database objects are shared
     * is decided by their providers, not here.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // The scheduler and disposable arguments swap places between view model constructors in this
      // file. Keep each call in the order its own constructor expects, since swapping two
      // differently typed arguments would not compile, but swapping them in a constructor that
      // changed its signature could.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private ProfileRepository getProfileRepository() {
      // This repository takes six dependencies, the most in this file. It gets a fresh set from
      // the outer getters on each call.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * The builder is only passed in, never read, so nothing built here depends on the seeded
     * fragment.
     */
    private PlanActivityFragmentSubcomponentImpl(PlanActivityFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PlanActivityFragment fragment) {
      injectPlanActivityFragment(fragment);
    }

    /**
     * Fields are set on the fragment passed in, and that same instance is returned. Each view
     * model is built new for this injection and is not shared with any other fragment.
     */
    private PlanActivityFragment injectPlanActivityFragment(PlanActivityFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PlanActivityFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      PlanActivityFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class PlanActivityFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent.Builder {
    private PlanActivityFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPlanActivityFragment.PlanActivityFragmentSubcomponent build() {
      // Build requires a prior seedInstance call. Without one, this throws IllegalStateException
      // naming the fragment class, rather than creating a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(PlanActivityFragment.class.getCanonicalName() + " must be set");
      }
      return new PlanActivityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlanActivityFragment fragment) {
      // A null fragment fails here with NullPointerException, so a null never reaches the check in
      // build.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class FragmentImagePickerSubcomponentImpl
      implements FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private FragmentImagePickerSubcomponentImpl(FragmentImagePickerSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentImagePicker picker) {
      injectFragmentImagePicker(picker);
    }

    /**
     * This fragment only receives the child fragment injector. No view model is built for it.
     */
    private FragmentImagePicker injectFragmentImagePicker(FragmentImagePicker instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FragmentImagePickerSubcomponentBuilder
      extends FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent.Builder {
    private FragmentImagePicker seedInstance;

    @Override
    public FragmentBindingModule_BindFragmentImagePicker.FragmentImagePickerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentImagePicker.class.getCanonicalName() + " must be set");
      }
      return new FragmentImagePickerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentImagePicker picker) {
      this.seedInstance = Preconditions.checkNotNull(picker);
    }
  }

  private final class FragmentQuickShareSubcomponentImpl
      implements FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * This repository is separate from the routine repository even though both take the same three
     * dependencies. Nothing is shared between them here.
     */
    private CreateActivityRepository getCreateActivityRepository() {
      return new CreateActivityRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private CreateActivityViewModel getCreateActivityViewModel() {
      return new CreateActivityViewModel(application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), getCreateActivityRepository());
    }

    private FragmentQuickShareSubcomponentImpl(FragmentQuickShareSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentQuickShare share) {
      injectFragmentQuickShare(share);
    }

    /**
     * The child injector is set first, then the view model. Both are created fresh for this
     * instance.
     */
    private FragmentQuickShare injectFragmentQuickShare(FragmentQuickShare instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentQuickShare_MembersInjector.injectCreateActivityViewModel(instance, getCreateActivityViewModel());
      return instance;
    }
  }

  private final class FragmentQuickShareSubcomponentBuilder
      extends FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent.Builder {
    private FragmentQuickShare seedInstance;

    @Override
    public FragmentBindingModule_BindQuickShareFragment.FragmentQuickShareSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentQuickShare.class.getCanonicalName() + " must be set");
      }
      return new FragmentQuickShareSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentQuickShare share) {
      this.seedInstance = Preconditions.checkNotNull(share);
    }
  }

  private final class FragmentSeeAllSuggestedUserSubcomponentImpl
      implements FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private SeeAllSuggestedUserRepository getSeeAllSuggestedUserRepository() {
      return new SeeAllSuggestedUserRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SeeAllSuggestedUserViewModel getSeeAllSuggestedUserViewModel() {
      return new SeeAllSuggestedUserViewModel(getSeeAllSuggestedUserRepository(), application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    /**
     * This duplicates the following repository and view model getters used for invite friends.
     * Each subcomponent keeps its own copy, so instances are never shared across the two
     * fragments.
     */
    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FragmentSeeAllSuggestedUserSubcomponentImpl(FragmentSeeAllSuggestedUserSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentSeeAllSuggestedUser user) {
      injectFragmentSeeAllSuggestedUser(user);
    }

    /**
     * Two separate view models are injected, and each builds its own repository and gets its own
     * disposable and scheduler from rxModule.
     */
    private FragmentSeeAllSuggestedUser injectFragmentSeeAllSuggestedUser(
        FragmentSeeAllSuggestedUser instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentSeeAllSuggestedUser_MembersInjector.injectViewModel(instance, getSeeAllSuggestedUserViewModel());
      FragmentSeeAllSuggestedUser_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      return instance;
    }
  }

  private final class FragmentSeeAllSuggestedUserSubcomponentBuilder
      extends FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent.Builder {
    private FragmentSeeAllSuggestedUser seedInstance;

    @Override
    public FragmentBindingModule_BindSeeAllSuggestedUserFragment.FragmentSeeAllSuggestedUserSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentSeeAllSuggestedUser.class.getCanonicalName() + " must be set");
      }
      return new FragmentSeeAllSuggestedUserSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentSeeAllSuggestedUser user) {
      this.seedInstance = Preconditions.checkNotNull(user);
    }
  }

  private final class FragmentInviteFriendsSubcomponentImpl
      implements FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * All five view models below use the same outer preferences and database providers. Each one
     * still gets its own repository object.
     */
    private FindFriendsRepository getFindFriendsRepository() {
      return new FindFriendsRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private FindFriendsViewModel getFindFriendsViewModel() {
      return new FindFriendsViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getFindFriendsRepository());
    }

    private SearchRepository getSearchRepository() {
      return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private SearchViewModel getSearchViewModel() {
      return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * This matches the plan activity getter, argument order included. Changing the constructor of
     * the routine view model means updating both.
     */
    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FragmentInviteFriendsSubcomponentImpl(FragmentInviteFriendsSubcomponentBuilder builder) {}

    @Override
    public void inject(FragmentInviteFriends friends) {
      injectFragmentInviteFriends(friends);
    }

    /**
     * Five view models are created on each injection, each with its own repository. Injecting the
     * same fragment again replaces all five with new instances rather than reusing the earlier
     * ones.
     */
    private FragmentInviteFriends injectFragmentInviteFriends(FragmentInviteFriends instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FragmentInviteFriends_MembersInjector.injectViewModel(instance, getFindFriendsViewModel());
      FragmentInviteFriends_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
      FragmentInviteFriends_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      FragmentInviteFriends_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      FragmentInviteFriends_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }
  }

  private final class FragmentInviteFriendsSubcomponentBuilder
      extends FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent.Builder {
    private FragmentInviteFriends seedInstance;

    @Override
    public FragmentBindingModule_BindFriendsInviteFragment.FragmentInviteFriendsSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FragmentInviteFriends.class.getCanonicalName() + " must be set");
      }
      // The builder is handed over only to satisfy the constructor. Its seeded fragment is checked
      // for null and then not used further.
      return new FragmentInviteFriendsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FragmentInviteFriends friends) {
      this.seedInstance = Preconditions.checkNotNull(friends);
    }
  }

  private final class WelcomeFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder {
    private WelcomeFragment seedInstance;

    @Override
    public FragmentBindingModule_BindWelcomeFragment.WelcomeFragmentSubcomponent build() {
      // build() throws IllegalStateException if seedInstance() was never called. The message names
      // the fragment class through its canonical name.
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
      }
      return new WelcomeFragmentSubcomponentImpl(this);
    }

    /**
     * Null is rejected with a NullPointerException at seeding time, so build() can only fail for a
     * missing seed, never for a null one.
     */
    @Override
    public void seedInstance(WelcomeFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class ConnectToFriendsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent {
    /**
     * The builder is accepted but not kept. The seeded fragment reaches this class again only
     * through inject().
     */
    private ConnectToFriendsFragmentSubcomponentImpl(
        ConnectToFriendsFragmentSubcomponentBuilder connectToFriendsFragmentSubcomponentBuilder) {}

    /**
     * Builds a new injector on each call. Only the first, class-keyed map has entries; the other
     * three maps are empty. Child fragments of this fragment resolve against the same
     * component-wide map, not against anything bound in this subcomponent.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Preferences are read from the provider each time a repository is made. Whether the instance
     * is shared depends on how the provider is bound.
     */
    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(
          provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(
          getWelcomeRepository(),
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * The API service comes before preferences, the reverse of WelcomeRepository.
     */
    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(
          getFollowingRepository(),
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    private FindFriendsRepository getFindFriendsRepository() {
      return new FindFriendsRepository(
          provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService());
    }

    /**
     * The repository is the last argument here, while in WelcomeViewModel it is the first.
     */
    private FindFriendsViewModel getFindFriendsViewModel() {
      return new FindFriendsViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getFindFriendsRepository());
    }

    /**
     * The entry point for this subcomponent. It delegates so that the injection steps live in one
     * method.
     */
    @Override
    public void inject(ConnectToFriendsFragment arg0) {
      injectConnectToFriendsFragment(arg0);
    }

    /**
     * Returns the same instance it was given. inject() ignores the return value.
     */
    private ConnectToFriendsFragment injectConnectToFriendsFragment(
        ConnectToFriendsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Child-fragment injector first, then the three view models. Each getter builds a new view
      // model and repository on every call, so two injections of the same fragment never share
      // them.
      ConnectToFriendsFragment_MembersInjector.injectViewModel(instance, getWelcomeViewModel());
      ConnectToFriendsFragment_MembersInjector.injectFollowingViewModel(
          instance, getFollowingViewModel());
      ConnectToFriendsFragment_MembersInjector.injectFindFriendsViewModel(
          instance, getFindFriendsViewModel());
      return instance;
    }
  }

  private final class ConnectToFriendsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent.Builder {
    private ConnectToFriendsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent build() {
      // Same rule as the other builders: no seed, no subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConnectToFriendsFragment.class.getCanonicalName() + " must be set");
      }
      return new ConnectToFriendsFragmentSubcomponentImpl(this);
    }

    /**
     * A second call replaces the earlier fragment. Only the last non-null value is checked by
     * build().
     */
    @Override
    public void seedInstance(ConnectToFriendsFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class SyncContactFragmentSubcomponentImpl
      implements FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent {
    private SyncContactFragmentSubcomponentImpl(
        SyncContactFragmentSubcomponentBuilder syncContactFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(SyncContactFragment arg0) {
      injectSyncContactFragment(arg0);
    }

    /**
     * This fragment gets only the child-fragment injector and no view models.
     */
    private SyncContactFragment injectSyncContactFragment(SyncContactFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class SyncContactFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent.Builder {
    private SyncContactFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSyncContactFragment.SyncContactFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SyncContactFragment.class.getCanonicalName() + " must be set");
      }
      return new SyncContactFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SyncContactFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class EditAgeGroupFragmentSubcomponentImpl
      implements FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent {
    private EditAgeGroupFragmentSubcomponentImpl(
        EditAgeGroupFragmentSubcomponentBuilder editAgeGroupFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs the database as well as preferences. The provider is consulted on every call, so a
     * repository is never built without touching provideDatabaseProvider.
     */
    private EditProfileRepository getEditProfileRepository() {
      return new EditProfileRepository(
          DaggerAppComponent.this.getApiService(),
          provideSharedPreferencesProvider.get(),
          provideDatabaseProvider.get());
    }

    /**
     * This constructor takes the scheduler provider before the composite disposable, unlike
     * RoutineViewModel. Argument order must follow each constructor, and the distinct types make a
     * swap fail to compile rather than misbind.
     */
    private EditProfileViewModel getEditProfileViewModel() {
      return new EditProfileViewModel(
          DaggerAppComponent.this.application,
          getEditProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Preferences, API service, database: this order matches the routine repository in the
     * content-details subcomponent.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getRoutineRepository());
    }

    @Override
    public void inject(EditAgeGroupFragment arg0) {
      injectEditAgeGroupFragment(arg0);
    }

    /**
     * Injects the edit-profile view model before the routine view model. Each is built from a
     * fresh repository that shares the same preferences and database providers.
     */
    private EditAgeGroupFragment injectEditAgeGroupFragment(EditAgeGroupFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      EditAgeGroupFragment_MembersInjector.injectEditProfileViewModel(
          instance, getEditProfileViewModel());
      EditAgeGroupFragment_MembersInjector.injectRoutineViewModel(
          instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class EditAgeGroupFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder {
    private EditAgeGroupFragment seedInstance;

    @Override
    public FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EditAgeGroupFragment.class.getCanonicalName() + " must be set");
      }
      return new EditAgeGroupFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditAgeGroupFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  private final class PostsFromFollowedUserFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent {
    private PostsFromFollowedUserFragmentSubcomponentImpl(
        PostsFromFollowedUserFragmentSubcomponentBuilder
            postsFromFollowedUserFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs six collaborators, in this order. Both this subcomponent and the content-details one
     * build their own copy, so a change to the ProfileRepository constructor must be made in both
     * places.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface(),
          DaggerAppComponent.this.getInstaApiServiceGetUser(),
          DaggerAppComponent.this.getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          DaggerAppComponent.this.application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Only the API service and preferences are needed. There is no database here.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getBookMarkRepository());
    }

    @Override
    public void inject(PostsFromFollowedUserFragment arg0) {
      injectPostsFromFollowedUserFragment(arg0);
    }

    /**
     * The profile view model is injected before the bookmark view model. Both receive the same
     * Application instance held by the outer component.
     */
    private PostsFromFollowedUserFragment injectPostsFromFollowedUserFragment(
        PostsFromFollowedUserFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      PostsFromFollowedUserFragment_MembersInjector.injectProfileViewModel(
          instance, getProfileViewModel());
      PostsFromFollowedUserFragment_MembersInjector.injectBookMarkViewModel(
          instance, getBookMarkViewModel());
      return instance;
    }
  }

  private final class PostsFromFollowedUserFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent.Builder {
    private PostsFromFollowedUserFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPostsFromFollowedUser.PostsFromFollowedUserFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PostsFromFollowedUserFragment.class.getCanonicalName() + " must be set");
      }
      return new PostsFromFollowedUserFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostsFromFollowedUserFragment arg0) {
      seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builds five view-model dependency chains, but inject() and the constructor here are the only
   * points where the seeded fragment could arrive.
   */
  private final class ContentDetailsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent {
    private ContentDetailsFragmentSubcomponentImpl(
        ContentDetailsFragmentSubcomponentBuilder contentDetailsFragmentSubcomponentBuilder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(
          DaggerAppComponent.this.getApiService(),
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface());
    }

    /**
     * The repository comes first here, and the Application is third. This order differs from every
     * other view model in this file.
     */
    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(
          getPostDetailsRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          DaggerAppComponent.this.application,
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Database before preferences, the reverse of RoutineRepository.
     */
    private PurchaseContentRepository getPurchaseContentRepository() {
      return new PurchaseContentRepository(
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          provideSharedPreferencesProvider.get());
    }

    /**
     * The repository sits third, between the disposable and the scheduler provider.
     */
    private PurchaseContentViewModel getPurchaseContentViewModel() {
      return new PurchaseContentViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          getPurchaseContentRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule));
    }

    /**
     * Duplicates the bookmark getters of the posts-from-followed-user subcomponent. Each
     * subcomponent keeps its own private copy.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(
          DaggerAppComponent.this.getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getBookMarkRepository());
    }

    /**
     * Duplicates the routine getters of the edit-age-group subcomponent, with the same argument
     * order.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          DaggerAppComponent.this.application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(
              DaggerAppComponent.this.rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(
              DaggerAppComponent.this.rxModule),
          getRoutineRepository());
    }

    /**
     * Same construction as the copy in the posts-from-followed-user subcomponent. Keep the two in
     * step.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          DaggerAppComponent.this.getApiService(),
          provideDatabaseProvider.get(),
          DaggerAppComponent.this.getApiServiceInterface(),
          DaggerAppComponent.this.getInstaApiServiceGetUser(),
          DaggerAppComponent.this.getInstaApiServiceGetToken());
    }

        /**
         * The argument order differs between ViewModel types. ProfileViewModel takes the scheduler
         * provider before the composite disposable, while ShareMedia, Comments and Download take
         * the disposable first. Match each constructor rather than copying a neighbour.
         */
        private ProfileViewModel getProfileViewModel() {
            return new ProfileViewModel(
                    application,
                    getProfileRepository(),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        /**
         * ShareMediaRepository takes preferences, then API service, then database.
         * CommentsRepository and DownloadContentRepository below take API, database, preferences.
         * The types differ, so a swap of SharedPreferences and AppDatabase would not compile, but
         * keep the order when editing.
         */
        private ShareMediaRepository getShareMediaRepository() {
            return new ShareMediaRepository(
                    provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private ShareMediaViewModel getShareMediaViewModel() {
            return new ShareMediaViewModel(
                    application,
                    getShareMediaRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        /**
         * A new repository is made per ViewModel. Two ViewModels injected into the same fragment
         * never share a repository instance through this code.
         */
        private CommentsRepository getCommentsRepository() {
            return new CommentsRepository(
                    getApiService(),
                    provideDatabaseProvider.get(),
                    provideSharedPreferencesProvider.get());
        }

        private CommentsViewModel getCommentsViewModel() {
            return new CommentsViewModel(
                    application,
                    getCommentsRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private DownloadContentRepository getDownloadContentRepository() {
            return new DownloadContentRepository(
                    getApiService(),
                    provideDatabaseProvider.get(),
                    provideSharedPreferencesProvider.get());
        }

        private DownloadContentViewModel getDownloadContentViewModel() {
            return new DownloadContentViewModel(
                    application,
                    getDownloadContentRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ContentDetailsFragment fragment) {
            injectContentDetailsFragment(fragment);
        }

        /**
         * Order of steps: the child-fragment injector is set first, then the eight ViewModels,
         * each from a fresh getter call. Injecting the same fragment twice replaces every field
         * with newly built instances.
         */
        private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            ContentDetailsFragment_MembersInjector.injectPostDetailsViewModel(
                    instance, getPostDetailsViewModel());
            ContentDetailsFragment_MembersInjector.injectPurchaseContentViewModel(
                    instance, getPurchaseContentViewModel());
            ContentDetailsFragment_MembersInjector.injectBookMarkViewModel(
                    instance, getBookMarkViewModel());
            ContentDetailsFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            ContentDetailsFragment_MembersInjector.injectProfileViewModel(
                    instance, getProfileViewModel());
            ContentDetailsFragment_MembersInjector.injectShareMediaViewModel(
                    instance, getShareMediaViewModel());
            ContentDetailsFragment_MembersInjector.injectCommentsViewModel(
                    instance, getCommentsViewModel());
            ContentDetailsFragment_MembersInjector.injectDownloadContentViewModel(
                    instance, getDownloadContentViewModel());
            return instance;
        }
  }

    /**
     * The seed must be supplied before build(). The stored instance is not read by
     * ContentDetailsFragmentSubcomponentImpl's constructor.
     */
    private final class ContentDetailsFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder {
        private ContentDetailsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent build() {
            // If build() is called without seedInstance(), this throws IllegalStateException
            // naming the fragment class.
            if (seedInstance == null) {
                throw new IllegalStateException(ContentDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ContentDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ContentDetailsFragment instance) {
            // A null instance is rejected here with a NullPointerException from Dagger's
            // Preconditions. So the null check in build() only catches the case where
            // seedInstance() was never called.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for PreviewActivityFragment. It is wired with share-media, routine and
     * create-activity ViewModels only.
     */
    private final class PreviewActivityFragmentSubcomponentImpl
            implements FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent {
        private PreviewActivityFragmentSubcomponentImpl(PreviewActivityFragmentSubcomponentBuilder builder) {}

        /**
         * Only the first map can contribute injector factories; the other three are always empty.
         * A child fragment of this fragment is injectable only if its class has an entry in that
         * first map, and otherwise the dispatching injector fails at injection time.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private ShareMediaRepository getShareMediaRepository() {
            return new ShareMediaRepository(
                    provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private ShareMediaViewModel getShareMediaViewModel() {
            return new ShareMediaViewModel(
                    application,
                    getShareMediaRepository(),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        /**
         * RoutineViewModel takes the disposable, then the scheduler provider, with the repository
         * last. CreateActivityViewModel below takes the scheduler provider first.
         */
        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        private CreateActivityRepository getCreateActivityRepository() {
            return new CreateActivityRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private CreateActivityViewModel getCreateActivityViewModel() {
            // The scheduler provider comes before the composite disposable here, the reverse of
            // RoutineViewModel's order.
            return new CreateActivityViewModel(
                    application,
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    getCreateActivityRepository());
        }

        @Override
        public void inject(PreviewActivityFragment fragment) {
            injectPreviewActivityFragment(fragment);
        }

        /**
         * The three ViewModels are independent instances, each with its own repository. State held
         * in one is not seen by the others through this wiring.
         */
        private PreviewActivityFragment injectPreviewActivityFragment(PreviewActivityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            PreviewActivityFragment_MembersInjector.injectShareMediaViewModel(
                    instance, getShareMediaViewModel());
            PreviewActivityFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            PreviewActivityFragment_MembersInjector.injectCreateActivityViewModel(
                    instance, getCreateActivityViewModel());
            return instance;
        }
    }

    /**
     * The same contract as the other builders applies: seedInstance() with a non-null fragment,
     * then build(), or build() throws.
     */
    private final class PreviewActivityFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent.Builder {
        private PreviewActivityFragment seedInstance;

        @Override
        public FragmentBindingModule_BindPreviewActivityFragment.PreviewActivityFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PreviewActivityFragment.class.getCanonicalName() + " must be set");
            }
            return new PreviewActivityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PreviewActivityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for CreateActivityFragment. Its getters duplicate those in
     * PreviewActivityFragmentSubcomponentImpl. A change to a repository or ViewModel constructor
     * must be made in every subcomponent that builds that type.
     */
    private final class CreateActivityFragmentSubcomponentImpl
            implements FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent {
        private CreateActivityFragmentSubcomponentImpl(CreateActivityFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private CreateActivityRepository getCreateActivityRepository() {
            return new CreateActivityRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private CreateActivityViewModel getCreateActivityViewModel() {
            return new CreateActivityViewModel(
                    application,
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    getCreateActivityRepository());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        @Override
        public void inject(CreateActivityFragment fragment) {
            injectCreateActivityFragment(fragment);
        }

        /**
         * The child-fragment injector is set before the ViewModels, the same order as the other
         * subcomponents. Each call builds two new ViewModels.
         */
        private CreateActivityFragment injectCreateActivityFragment(CreateActivityFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            CreateActivityFragment_MembersInjector.injectCreateActivityViewModel(
                    instance, getCreateActivityViewModel());
            CreateActivityFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            return instance;
        }
    }

    /**
     * build() requires seedInstance() to have been called with a non-null CreateActivityFragment.
     */
    private final class CreateActivityFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.Builder {
        private CreateActivityFragment seedInstance;

        @Override
        public FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CreateActivityFragment.class.getCanonicalName() + " must be set");
            }
            return new CreateActivityFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CreateActivityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for EditPostInLessonFragment. It injects only a LessonPlanViewModel besides the
     * child-fragment injector.
     */
    private final class EditPostInLessonFragmentSubcomponentImpl
            implements FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent {
        private EditPostInLessonFragmentSubcomponentImpl(EditPostInLessonFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        /**
         * LessonPlanRepository takes the API service, then preferences, then database, an order
         * unlike the routine and create-activity repositories.
         */
        private LessonPlanRepository getLessonPlanRepository() {
            return new LessonPlanRepository(
                    getApiService(),
                    provideSharedPreferencesProvider.get(),
                    provideDatabaseProvider.get());
        }

        /**
         * LessonPlanViewModel takes the disposable before the scheduler provider, with the
         * repository last.
         */
        private LessonPlanViewModel getLessonPlanViewModel() {
            return new LessonPlanViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getLessonPlanRepository());
        }

        @Override
        public void inject(EditPostInLessonFragment fragment) {
            injectEditPostInLessonFragment(fragment);
        }

        private EditPostInLessonFragment injectEditPostInLessonFragment(EditPostInLessonFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            EditPostInLessonFragment_MembersInjector.injectLessonPlanViewModel(
                    instance, getLessonPlanViewModel());
            return instance;
        }
    }

    /**
     * build() throws IllegalStateException if no EditPostInLessonFragment was seeded.
     */
    private final class EditPostInLessonFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder {
        private EditPostInLessonFragment seedInstance;

        @Override
        public FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(EditPostInLessonFragment.class.getCanonicalName() + " must be set");
            }
            return new EditPostInLessonFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EditPostInLessonFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * This subcomponent implements the interface nested in
     * FragmentBindingModule_BindSavePostInLessonFragment, and the names differ ("In" versus "To").
     * Search by both when renaming.
     */
    private final class SavePostToLessonFragmentSubcomponentImpl
            implements FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent {
        private SavePostToLessonFragmentSubcomponentImpl(SavePostToLessonFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }

        private LessonPlanRepository getLessonPlanRepository() {
            return new LessonPlanRepository(
                    getApiService(),
                    provideSharedPreferencesProvider.get(),
                    provideDatabaseProvider.get());
        }

        private LessonPlanViewModel getLessonPlanViewModel() {
            return new LessonPlanViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getLessonPlanRepository());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(
                    provideSharedPreferencesProvider.get(),
                    getApiService(),
                    provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(
                    application,
                    RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
                    RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
                    getRoutineRepository());
        }

        @Override
        public void inject(SavePostToLessonFragment fragment) {
            injectSavePostToLessonFragment(fragment);
        }

        /**
         * The LessonPlanViewModel and RoutineViewModel here each get their own repository, even
         * though both repositories read the same preferences and database providers.
         */
        private SavePostToLessonFragment injectSavePostToLessonFragment(SavePostToLessonFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            SavePostToLessonFragment_MembersInjector.injectLessonPlanViewModel(
                    instance, getLessonPlanViewModel());
            SavePostToLessonFragment_MembersInjector.injectRoutineViewModel(
                    instance, getRoutineViewModel());
            return instance;
        }
    }

    /**
     * As with the other builders, seedInstance() must come before build(). A null seed fails
     * immediately in seedInstance().
     */
    private final class SavePostToLessonFragmentSubcomponentBuilder
            extends FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent.Builder {
        private SavePostToLessonFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSavePostInLessonFragment.SavePostToLessonFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SavePostToLessonFragment.class.getCanonicalName() + " must be set");
            }
            return new SavePostToLessonFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SavePostToLessonFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Its child-fragment injector is assembled from the same component-wide class map as the other
     * subcomponents.
     */
    private final class MessageFragmentSubcomponentImpl implements FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent {
        private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {

        }

        /**
         * Builds a new injector on every call, keyed only by fragment class; the three empty maps
         * mean no string-keyed or multibound factories exist. A child fragment can be injected
         * only if its class is a key in the component-wide map.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

    @Override
    public void inject(MessageFragment messageFragment) {
      injectMessageFragment(messageFragment);
    }

    // Uses the component-wide child fragment injector
    private MessageFragment injectMessageFragment(MessageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new ConversationViewModel is made for every injection, so it is never shared with
      // another MessageFragment or with a ConversationFragment.
      MessageFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      return instance;
    }

    private ConversationViewModel getConversationViewModel() {
      // Argument order is application, repository, disposable, scheduler. Other view models take
      // the Rx pair in a different order, so check each constructor when reordering.
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }
    }

    /**
     * Injects FindFriendsFragment with its child-fragment injector only; no view models are
     * supplied to this screen.
     */
    private final class FindFriendsFragmentSubcomponentImpl implements FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent {
        private FindFriendsFragmentSubcomponentImpl(FindFriendsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(FindFriendsFragment fragment) {
            injectFindFriendsFragment(fragment);
        }

        /**
         * Returns the same instance it receives, so callers may chain on it.
         */
        private FindFriendsFragment injectFindFriendsFragment(FindFriendsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }
    }

    /**
     * Builder contract: seedInstance must be called with a non-null fragment before build(),
     * otherwise build() throws.
     */
    private final class FindFriendsFragmentSubcomponentBuilder extends FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent.Builder {
        private FindFriendsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindFindFriendsFragment.FindFriendsFragmentSubcomponent build() {
            // Building without a seed fails fast with IllegalStateException naming the fragment
            // class. The seed is only checked here; the subcomponent constructor ignores the
            // builder, so nothing about the seeded fragment reaches the injected objects.
            if (seedInstance == null) {
                throw new IllegalStateException(FindFriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new FindFriendsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FindFriendsFragment instance) {
            // Null is rejected at seeding time, so a null fragment surfaces here as an exception
            // rather than later in build().
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects InviteFriendsFragment with its child-fragment injector only, like the find friends
     * screen.
     */
    private final class InviteFriendsFragmentSubcomponentImpl implements FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent {
        private InviteFriendsFragmentSubcomponentImpl(InviteFriendsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(InviteFriendsFragment fragment) {
            injectInviteFriendsFragment(fragment);
        }

        private InviteFriendsFragment injectInviteFriendsFragment(InviteFriendsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }
    }

    private final class InviteFriendsFragmentSubcomponentBuilder extends FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent.Builder {
        private InviteFriendsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindInviteFriendsFragment.InviteFriendsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(InviteFriendsFragment.class.getCanonicalName() + " must be set");
            }
            return new InviteFriendsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InviteFriendsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SearchUserFragment with two view models: search user and routine. Their repositories
     * draw on overlapping outer dependencies but are built separately.
     */
    private final class SearchUserFragmentSubcomponentImpl implements FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent {
        private SearchUserFragmentSubcomponentImpl(SearchUserFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Nothing is cached: every call builds a new repository, so each injected fragment gets
         * its own repository and view model. Only the SharedPreferences and database instances
         * come through the component's providers and follow whatever scoping those providers have.
         */
        private com.quavevik.howApp.ui.searchUser.SearchUserRepository getSearchUserRepository() {
            return new com.quavevik.howApp.ui.searchUser.SearchUserRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiServiceInterface());
        }

        private com.quavevik.howApp.ui.searchUser.SearchUserViewModel getSearchUserViewModel() {
            // Argument order differs between view models and must follow each constructor: here
            // the scheduler provider comes before the composite disposable, while RoutineViewModel
            // below takes the disposable first. Both come from the same RxModule, so swapping them
            // only fails to compile if the types differ.
            return new com.quavevik.howApp.ui.searchUser.SearchUserViewModel(DaggerAppComponent.this.application, getSearchUserRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository getRoutineRepository() {
            return new com.quavevik.howApp.ui.primer.routineActivity.RoutineRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel getRoutineViewModel() {
            // The composite disposable is passed before the scheduler provider, the reverse of
            // SearchUserViewModel above. The two view models share a fragment but each asks the
            // module for its own disposable and scheduler provider through a separate call.
            return new com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
        }

        @Override
        public void inject(SearchUserFragment fragment) {
            injectSearchUserFragment(fragment);
        }

        /**
         * Each view model here is created fresh for this injection. Two SearchUserFragment
         * instances therefore never share a view model through this path.
         */
        private SearchUserFragment injectSearchUserFragment(SearchUserFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            SearchUserFragment_MembersInjector.injectSearchUserViewModel(instance, getSearchUserViewModel());
            SearchUserFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
            return instance;
        }
    }

    private final class SearchUserFragmentSubcomponentBuilder extends FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent.Builder {
        private SearchUserFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSearchUserFragment.SearchUserFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchUserFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchUserFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchUserFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Gives CommentsFragment four view models: comments, profile, bookmark and share media. Each
     * one is backed by a repository built solely for this injection.
     */
    private final class CommentsFragmentSubcomponentImpl implements FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent {
        private CommentsFragmentSubcomponentImpl(CommentsFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * New repository per call, built from the API service, the database and shared
         * preferences, in the order CommentsRepository's constructor declares them.
         */
        private com.quavevik.howApp.ui.comments.CommentsRepository getCommentsRepository() {
            return new com.quavevik.howApp.ui.comments.CommentsRepository(DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get());
        }

        private com.quavevik.howApp.ui.comments.CommentsViewModel getCommentsViewModel() {
            return new com.quavevik.howApp.ui.comments.CommentsViewModel(DaggerAppComponent.this.application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.profile.ProfileRepository getProfileRepository() {
            // This repository takes six dependencies, including two Insta service getters from the
            // outer component. Adding a constructor parameter to ProfileRepository means extending
            // this call in the same position.
            return new com.quavevik.howApp.ui.profile.ProfileRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get(), DaggerAppComponent.this.getApiServiceInterface(), DaggerAppComponent.this.getInstaApiServiceGetUser(), DaggerAppComponent.this.getInstaApiServiceGetToken());
        }

        private com.quavevik.howApp.ui.profile.ProfileViewModel getProfileViewModel() {
            return new com.quavevik.howApp.ui.profile.ProfileViewModel(DaggerAppComponent.this.application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
        }

        private com.quavevik.howApp.ui.bookMark.BookMarkRepository getBookMarkRepository() {
            // BookMarkRepository needs only the API service and shared preferences; it has no
            // database access through this wiring.
            return new com.quavevik.howApp.ui.bookMark.BookMarkRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get());
        }

        private com.quavevik.howApp.ui.bookMark.BookMarkViewModel getBookMarkViewModel() {
            return new com.quavevik.howApp.ui.bookMark.BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
        }

        private com.quavevik.howApp.ui.share.ShareMediaRepository getShareMediaRepository() {
            return new com.quavevik.howApp.ui.share.ShareMediaRepository((SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.share.ShareMediaViewModel getShareMediaViewModel() {
            return new com.quavevik.howApp.ui.share.ShareMediaViewModel(DaggerAppComponent.this.application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
        }

        @Override
        public void inject(CommentsFragment fragment) {
            injectCommentsFragment(fragment);
        }

        /**
         * The child-fragment injector is set first, then four view models, each built with its own
         * repository. No value flows from one step to the next, so their relative order carries no
         * data between them.
         */
        private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            CommentsFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
            CommentsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
            CommentsFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            CommentsFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
            return instance;
        }
    }

    private final class CommentsFragmentSubcomponentBuilder extends FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder {
        private CommentsFragment seedInstance;

        @Override
        public FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            return new CommentsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CommentsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects LessonPlanFragment with a lesson plan view model whose repository uses the API
     * service, shared preferences and database.
     */
    private final class LessonPlanFragmentSubcomponentImpl implements FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent {
        private LessonPlanFragmentSubcomponentImpl(LessonPlanFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository getLessonPlanRepository() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel getLessonPlanViewModel() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getLessonPlanRepository());
        }

        @Override
        public void inject(LessonPlanFragment fragment) {
            injectLessonPlanFragment(fragment);
        }

        private LessonPlanFragment injectLessonPlanFragment(LessonPlanFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            LessonPlanFragment_MembersInjector.injectLessonPlanViewModel(instance, getLessonPlanViewModel());
            return instance;
        }
    }

    private final class LessonPlanFragmentSubcomponentBuilder extends FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent.Builder {
        private LessonPlanFragment seedInstance;

        @Override
        public FragmentBindingModule_BindLessonPlanFragment.LessonPlanFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LessonPlanFragment.class.getCanonicalName() + " must be set");
            }
            return new LessonPlanFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LessonPlanFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects EditLessonPlanFragment the same way as LessonPlanFragment, through a separate copy
     * of the repository and view model factories.
     */
    private final class EditLessonPlanFragmentSubcomponentImpl implements FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent {
        private EditLessonPlanFragmentSubcomponentImpl(EditLessonPlanFragmentSubcomponentBuilder builder) {

        }

        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * This repeats the lesson plan wiring of LessonPlanFragmentSubcomponentImpl. The edit
         * screen receives its own LessonPlanViewModel and repository, not the instance held by a
         * LessonPlanFragment.
         */
        private com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository getLessonPlanRepository() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanRepository(DaggerAppComponent.this.getApiService(), (SharedPreferences) DaggerAppComponent.this.provideSharedPreferencesProvider.get(), (AppDatabase) DaggerAppComponent.this.provideDatabaseProvider.get());
        }

        private com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel getLessonPlanViewModel() {
            return new com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getLessonPlanRepository());
        }

        @Override
        public void inject(EditLessonPlanFragment fragment) {
            injectEditLessonPlanFragment(fragment);
        }

        private EditLessonPlanFragment injectEditLessonPlanFragment(EditLessonPlanFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            EditLessonPlanFragment_MembersInjector.injectLessonPlanViewModel(instance, getLessonPlanViewModel());
            return instance;
        }
    }

    private final class EditLessonPlanFragmentSubcomponentBuilder extends FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.Builder {
        private EditLessonPlanFragment seedInstance;

        @Override
        public FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(EditLessonPlanFragment.class.getCanonicalName() + " must be set");
            }
            return new EditLessonPlanFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EditLessonPlanFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

  /**
   * A seed must be given before build(); the same pattern applies to every builder below.
   */
  private final class MessageFragmentSubcomponentBuilder extends FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent.Builder {
    private MessageFragment seedInstance;

    @Override
    public FragmentBindingModule_BindMessageFragment.MessageFragmentSubcomponent build() {
      // Calling build() without a seed fails here with IllegalStateException naming the fragment
      // class.
      if(seedInstance == null) {
        throw new IllegalStateException(MessageFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageFragment instance) {
      // A null fragment is rejected at this call, before build() is ever reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a ConversationFragment with both a conversation and a routine view model, each backed
   * by its own new repository.
   */
  private final class ConversationFragmentSubcomponentImpl implements FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent {
    private ConversationFragmentSubcomponentImpl(ConversationFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      // The child injector is rebuilt on every injection, so nested fragments resolve against the
      // component's fragment map as it is at that moment.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ConversationFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      ConversationFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    /**
     * Only the first map carries bindings; the other three are empty. A child fragment whose class
     * is not a key in the component's map cannot be injected through this injector.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ConversationViewModel getConversationViewModel() {
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private RoutineViewModel getRoutineViewModel() {
      // Order here is application, disposable, scheduler, repository, with the repository last,
      // unlike ConversationViewModel.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      // RoutineRepository is the one conversation-side dependency that also takes the database.
      return new RoutineRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class ConversationFragmentSubcomponentBuilder extends FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder {
    private ConversationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(ConversationFragment.class.getCanonicalName() + " must be set");
      }
      return new ConversationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects five view models. Each one builds its own repository, so a single injection creates
   * five repositories and requests the API service several times.
   */
  private final class NotificationFragmentSubcomponentImpl implements FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent {
    private NotificationFragmentSubcomponentImpl(NotificationFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NotificationFragment notificationFragment) {
      injectNotificationFragment(notificationFragment);
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Fields are assigned one after another. If a later constructor throws, the earlier fields
      // stay set and the fragment is left partly injected.
      NotificationFragment_MembersInjector.injectNotificationViewModel(instance, getNotiFicationViewModel());
      NotificationFragment_MembersInjector.injectConversationViewModel(instance, getConversationViewModel());
      NotificationFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      NotificationFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      NotificationFragment_MembersInjector.injectSearchUserViewModel(instance, getSearchUserViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private NotiFicationViewModel getNotiFicationViewModel() {
      // This view model takes no disposable or scheduler, only the application and its repository.
      return new NotiFicationViewModel(application, getNotificationRepository());
    }

    private NotificationRepository getNotificationRepository() {
      return new NotificationRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ConversationViewModel getConversationViewModel() {
      return new ConversationViewModel(application, getConversationRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ConversationRepository getConversationRepository() {
      return new ConversationRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      // Profile and search view models take the scheduler before the disposable, the reverse of
      // ConversationViewModel.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository has six dependencies: preferences, both API services, the database and
      // the two Insta services.
      return new ProfileRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private SearchUserViewModel getSearchUserViewModel() {
      return new SearchUserViewModel(application, getSearchUserRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private SearchUserRepository getSearchUserRepository() {
      return new SearchUserRepository(getApiService(), provideSharedPreferencesProvider.get(), getApiServiceInterface());
    }
  }

  /**
   * Same seed rule as the other builders: a non-null NotificationFragment must be given before
   * build().
   */
  private final class NotificationFragmentSubcomponentBuilder extends FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent.Builder {
    private NotificationFragment seedInstance;

    @Override
    public FragmentBindingModule_BindNotificationFragment.NotificationFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(NotificationFragment.class.getCanonicalName() + " must be set");
      }
      return new NotificationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a FollowingFragment with a following view model and a separate profile view model.
   */
  private final class FollowingFragmentSubcomponentImpl implements FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent {
    private FollowingFragmentSubcomponentImpl(FollowingFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FollowingFragment followingFragment) {
      injectFollowingFragment(followingFragment);
    }

    private FollowingFragment injectFollowingFragment(FollowingFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FollowingFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      FollowingFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private FollowingViewModel getFollowingViewModel() {
      // The repository comes first here, then application, disposable and scheduler.
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // Built anew for each FollowingFragment, so profile state is not shared with the
      // ProfileViewModel given to a NotificationFragment.
      return new ProfileRepository((SharedPreferences) provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }
  }

  /**
   * Same seed rule: a non-null FollowingFragment is required before build().
   */
  private final class FollowingFragmentSubcomponentBuilder extends FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent.Builder {
    private FollowingFragment seedInstance;

    @Override
    public FragmentBindingModule_BindFollowingFragment.FollowingFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(FollowingFragment.class.getCanonicalName() + " must be set");
      }
      return new FollowingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a HostExperienceCreateFragment with one HostExperienceViewModel.
   */
  private final class HostExperienceCreateFragmentSubcomponentImpl implements FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent {
    private HostExperienceCreateFragmentSubcomponentImpl(
        HostExperienceCreateFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(HostExperienceCreateFragment hostExperienceCreateFragment) {
      injectHostExperienceCreateFragment(hostExperienceCreateFragment);
    }

    private HostExperienceCreateFragment injectHostExperienceCreateFragment(
        HostExperienceCreateFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HostExperienceCreateFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      // Order is repository, scheduler, application, disposable, unlike every other view model
      // here.
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(getApiService(), provideSharedPreferencesProvider.get());
    }
  }

  /**
   * Same seed rule: a non-null HostExperienceCreateFragment is required before build().
   */
  private final class HostExperienceCreateFragmentSubcomponentBuilder extends FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent.Builder {
    private HostExperienceCreateFragment seedInstance;

    @Override
    public FragmentBindingModule_BindHostExperienceCreateFragment.HostExperienceCreateFragmentSubcomponent build() {
      if(seedInstance == null) {
        throw new IllegalStateException(HostExperienceCreateFragment.class.getCanonicalName() + " must be set");
      }
      return new HostExperienceCreateFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HostExperienceCreateFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a HostExperienceFragment with a view model and a bookmark repository handed over
   * directly.
   */
  private final class HostExperienceFragmentSubcomponentImpl implements FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent {

    @Override
    public void inject(HostExperienceFragment hostExperienceFragment) {
      injectHostExperienceFragment(hostExperienceFragment);
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    /**
     * The builder is not read here. Its seed instance only serves the null check in build().
     */
    private HostExperienceFragmentSubcomponentImpl(HostExperienceFragmentSubcomponentBuilder hostExperienceFragmentSubcomponentBuilder) {

    }

    /**
     * Builds a new BookMarkViewModel on every call, so each injected fragment gets its own
     * instance.
     */
    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    /**
     * The child injector is set first, then the view models. The return value is not used by
     * inject().
     */
    private HostExperienceFragment injectHostExperienceFragment(HostExperienceFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      HostExperienceFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      HostExperienceFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }
  }

  /**
   * seedInstance must be called with a non-null fragment before build(). Otherwise build() throws
   * IllegalStateException naming the fragment class.
   */
  private final class HostExperienceFragmentSubcomponentBuilder extends FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent.Builder {
    private HostExperienceFragment seedInstance;

    @Override
    public FragmentBindingModule_BindHostExperienceFragment.HostExperienceFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HostExperienceFragment.class.getCanonicalName() + " must be set");
      }
      return new HostExperienceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HostExperienceFragment instance) {
      // Preconditions.checkNotNull rejects null here, before build() is reached.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * AlbumsFragment gets only the child fragment injector. It has no view model fields to fill.
   */
  private final class AlbumsFragmentSubcomponentImpl implements FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent {

    private AlbumsFragmentSubcomponentImpl(AlbumsFragmentSubcomponentBuilder albumsFragmentSubcomponentBuilder) {

    }

    /**
     * A new injector is built on every call. Factories come only from the outer component's
     * class-keyed map, and the other three maps are empty. A child fragment can be injected only
     * if its class is in that map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(AlbumsFragment fragment) {
      injectAlbumsFragment(fragment);
    }

    private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same contract as the other builders: set a non-null seed, then build().
   */
  private final class AlbumsFragmentSubcomponentBuilder extends FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder {
    private AlbumsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AlbumsFragment.class.getCanonicalName() + " must be set");
      }
      return new AlbumsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AlbumsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects PostDetailsFragment with its own PostDetailsViewModel and BookMarkViewModel.
   */
  private final class PostDetailsFragmentSubcomponentImpl implements FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent {

    private PostDetailsFragmentSubcomponentImpl(PostDetailsFragmentSubcomponentBuilder postDetailsFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Needs both getApiService() and getApiServiceInterface(), plus the preferences read at
     * construction time.
     */
    private PostDetailsRepository getPostDetailsRepository() {
      return new PostDetailsRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiServiceInterface());
    }

    /**
     * Argument order follows the PostDetailsViewModel constructor: repository, disposable,
     * application, schedulers. It differs from the BookMarkViewModel order below.
     */
    private PostDetailsViewModel getPostDetailsViewModel() {
      return new PostDetailsViewModel(getPostDetailsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), DaggerAppComponent.this.application, RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
    }

    /**
     * A new repository on each call. The BookMarkViewModel below therefore never shares a
     * repository with another view model.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    @Override
    public void inject(PostDetailsFragment fragment) {
      injectPostDetailsFragment(fragment);
    }

    /**
     * Three separate injections. Each view model gets its own repository and its own disposable
     * request to rxModule.
     */
    private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PostDetailsFragment_MembersInjector.injectPostDetailsViewModel(instance, getPostDetailsViewModel());
      PostDetailsFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class PostDetailsFragmentSubcomponentBuilder extends FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent.Builder {
    private PostDetailsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPostDetailsFragment.PostDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new PostDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SeeAllMediaFragment receives three view models: see-all media, bookmark and host experience.
   * Each is built with its own repository.
   */
  private final class SeeAllMediaFragmentSubcomponentImpl implements FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent {

    private SeeAllMediaFragmentSubcomponentImpl(SeeAllMediaFragmentSubcomponentBuilder seeAllMediaFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private SeeAllMediaRepository getSeeAllMediaRepository() {
      return new SeeAllMediaRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private SeeAllMediaViewModel getSeeAllMediaViewModel() {
      // Order here is repository, application, disposable, schedulers.
      return new SeeAllMediaViewModel(getSeeAllMediaRepository(), DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule));
    }

    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      return new BookMarkViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getBookMarkRepository());
    }

    private HostExperienceRepository getHostExperienceRepository() {
      return new HostExperienceRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get());
    }

    private HostExperienceViewModel getHostExperienceViewModel() {
      // HostExperienceViewModel takes schedulers before application and the disposable last.
      // Swapping these arguments would not match its constructor.
      return new HostExperienceViewModel(getHostExperienceRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
    }

    @Override
    public void inject(SeeAllMediaFragment fragment) {
      injectSeeAllMediaFragment(fragment);
    }

    /**
     * Each getter call builds a full new object graph, so the three view models share no
     * repository instance.
     */
    private SeeAllMediaFragment injectSeeAllMediaFragment(SeeAllMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SeeAllMediaFragment_MembersInjector.injectSeeAllMediaViewModel(instance, getSeeAllMediaViewModel());
      SeeAllMediaFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      SeeAllMediaFragment_MembersInjector.injectHostExperienceViewModel(instance, getHostExperienceViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class SeeAllMediaFragmentSubcomponentBuilder extends FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent.Builder {
    private SeeAllMediaFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSeeAllPostFragment.SeeAllMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SeeAllMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new SeeAllMediaFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SeeAllMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SubscriptionFragment is injected with a ProfileViewModel and a RoutineViewModel, which are
   * unrelated graphs built side by side.
   */
  private final class SubscriptionFragmentSubcomponentImpl implements FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent {

    private SubscriptionFragmentSubcomponentImpl(SubscriptionFragmentSubcomponentBuilder subscriptionFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * ProfileRepository depends on preferences, both API services, the database and the two Insta
     * API services. It is the widest dependency set in this component.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get(), DaggerAppComponent.this.getApiServiceInterface(), DaggerAppComponent.this.getInstaApiServiceGetUser(), DaggerAppComponent.this.getInstaApiServiceGetToken());
    }

    /**
     * Argument order is application, repository, schedulers, disposable.
     */
    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(DaggerAppComponent.this.application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule));
    }

    /**
     * RoutineRepository takes preferences first and the database last. The same construction is
     * repeated in the language subcomponent.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      // Order is application, disposable, schedulers, repository. It matches BookMarkViewModel,
      // not ProfileViewModel.
      return new RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
    }

    @Override
    public void inject(SubscriptionFragment fragment) {
      injectSubscriptionFragment(fragment);
    }

    /**
     * Two view models are set after the child injector. They hold separate repositories and
     * separate disposable requests.
     */
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SubscriptionFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      SubscriptionFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class SubscriptionFragmentSubcomponentBuilder extends FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Builder {
    private SubscriptionFragment seedInstance;

    @Override
    public FragmentBindingModule_BindSubscriptionFragment.SubscriptionFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SubscriptionFragment.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubscriptionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChangeLanguageFragment only needs a RoutineViewModel. It is built from its own
   * RoutineRepository, separate from the one in the subscription subcomponent.
   */
  private final class ChangeLanguageFragmentSubcomponentImpl implements FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent {

    private ChangeLanguageFragmentSubcomponentImpl(ChangeLanguageFragmentSubcomponentBuilder changeLanguageFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(DaggerAppComponent.this.application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(DaggerAppComponent.this.rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(DaggerAppComponent.this.rxModule), getRoutineRepository());
    }

    @Override
    public void inject(ChangeLanguageFragment fragment) {
      injectChangeLanguageFragment(fragment);
    }

    /**
     * The child injector is set before the routine view model, as in every other subcomponent
     * here.
     */
    private ChangeLanguageFragment injectChangeLanguageFragment(ChangeLanguageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChangeLanguageFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  /**
   * The seed must be non-null and set before build().
   */
  private final class ChangeLanguageFragmentSubcomponentBuilder extends FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder {
    private ChangeLanguageFragment seedInstance;

    @Override
    public FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangeLanguageFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangeLanguageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeLanguageFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the edit-profile wiring. The repository is built from the API service, the preferences
   * and the database.
   */
  private final class EditProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent {

    private EditProfileFragmentSubcomponentImpl(EditProfileFragmentSubcomponentBuilder editProfileFragmentSubcomponentBuilder) {

    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private EditProfileRepository getEditProfileRepository() {
      // Preferences and database are each read through their provider at the moment this
      // repository is built.
      return new EditProfileRepository(DaggerAppComponent.this.getApiService(), DaggerAppComponent.this.provideSharedPreferencesProvider.get(), DaggerAppComponent.this.provideDatabaseProvider.get());
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfileFragment(fragment);
    }

    /**
     * Sets the child-fragment injector and then a new EditProfileViewModel. Nothing is cached, so
     * each inject call produces a fresh view model.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      EditProfileFragment_MembersInjector.injectEditProfileViewModel(instance, getEditProfileViewModel());
      return instance;
    }

    private EditProfileViewModel getEditProfileViewModel() {
      // Scheduler provider comes before CompositeDisposable here, the reverse of most other view
      // models. The argument order must match each constructor.
      return new EditProfileViewModel(application, getEditProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }
  }

  /**
   * Builder for the EditProfileFragment subcomponent. seedInstance must be called with a non-null
   * fragment before build().
   */
  private final class EditProfileFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder {
    private EditProfileFragment seedInstance;

    @Override
    public void seedInstance(EditProfileFragment instance) {
      // A null fragment fails here with NullPointerException, so build() can only reach its
      // IllegalStateException when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new EditProfileFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for SettingsFragment. It injects a ProfileViewModel, which carries the widest
   * repository of any view model here.
   */
  private final class SettingsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SettingsFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }

    /**
     * Only the first map holds entries; the other three are passed empty. A child fragment can be
     * injected only if its class is a key in that first map.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ProfileViewModel getProfileViewModel() {
      // Like EditProfileViewModel, this takes the scheduler provider before the
      // CompositeDisposable.
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // ProfileRepository takes six dependencies: preferences, database, and four service objects
      // obtained from the enclosing component.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }
  }

  private final class SettingsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public void seedInstance(SettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindSettingsFragment.SettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for MultipleImageFragment. It builds its own RoutineViewModel, separate from the
   * ones built for AddMediaFragment or SearchByCategory.
   */
  private final class MultipleImageFragmentSubcomponentImpl
      implements FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent {
    private MultipleImageFragmentSubcomponentImpl(MultipleImageFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MultipleImageFragment fragment) {
      injectMultipleImageFragment(fragment);
    }

    private MultipleImageFragment injectMultipleImageFragment(MultipleImageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MultipleImageFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineViewModel getRoutineViewModel() {
      // RoutineViewModel takes the CompositeDisposable first and the repository last. This order
      // differs from ProfileViewModel.
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class MultipleImageFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent.Builder {
    private MultipleImageFragment seedInstance;

    @Override
    public void seedInstance(MultipleImageFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindMultipleImageFragment.MultipleImageFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MultipleImageFragment.class.getCanonicalName() + " must be set");
      }
      return new MultipleImageFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for ShareMediaFragment. Each injection creates a new ShareMediaRepository and
   * view model.
   */
  private final class ShareMediaFragmentSubcomponentImpl
      implements FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent {
    private ShareMediaFragmentSubcomponentImpl(ShareMediaFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ShareMediaFragment fragment) {
      injectShareMediaFragment(fragment);
    }

    private ShareMediaFragment injectShareMediaFragment(ShareMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ShareMediaFragment_MembersInjector.injectShareMediaViewModel(instance, getShareMediaViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ShareMediaViewModel getShareMediaViewModel() {
      // Here the repository comes second, followed by the disposable and then the scheduler
      // provider.
      return new ShareMediaViewModel(application, getShareMediaRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ShareMediaRepository getShareMediaRepository() {
      return new ShareMediaRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  private final class ShareMediaFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent.Builder {
    private ShareMediaFragment seedInstance;

    @Override
    public void seedInstance(ShareMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindShareMediaFragment.ShareMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ShareMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new ShareMediaFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for SearchByCategory. One inject call builds six view models, each on its own
   * newly built repository. That means six calls to provideSharedPreferencesProvider.get(), six
   * calls to getApiService(), and two calls to provideDatabaseProvider.get() (Routine and
   * Profile).
   */
  private final class SearchByCategorySubcomponentImpl
      implements FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent {
    private SearchByCategorySubcomponentImpl(SearchByCategorySubcomponentBuilder builder) {}

    @Override
    public void inject(SearchByCategory searchByCategory) {
      injectSearchByCategory(searchByCategory);
    }

    /**
     * Each view model is built right before its field is set. A failure in a later factory leaves
     * the earlier fields already assigned.
     */
    private SearchByCategory injectSearchByCategory(SearchByCategory instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SearchByCategory_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      SearchByCategory_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
      SearchByCategory_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      SearchByCategory_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      SearchByCategory_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      SearchByCategory_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private ExploreViewModel getExploreViewModel() {
      // ExploreViewModel takes the repository before application, unlike Search and Routine, which
      // take application first.
      return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ExploreRepository getExploreRepository() {
      // ExploreRepository gets no database, only preferences and the API service.
      return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SearchViewModel getSearchViewModel() {
      return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
    }

    private SearchRepository getSearchRepository() {
      // Takes the API service before preferences, the opposite order from ExploreRepository.
      return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private FollowingViewModel getFollowingViewModel() {
      // Like ExploreViewModel, this takes the repository first.
      return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private FollowingRepository getFollowingRepository() {
      // Same parameter order as SearchRepository: service first, then preferences.
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      // Identical to SettingsFragment's ProfileRepository factory. This instance is still
      // distinct, so state held in the repository is not shared between the two fragments.
      return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      // Repository first, then application, disposable and scheduler provider.
      return new WelcomeViewModel(getWelcomeRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }
  }

  private final class SearchByCategorySubcomponentBuilder
      extends FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent.Builder {
    private SearchByCategory seedInstance;

    @Override
    public void seedInstance(SearchByCategory instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindSearchByCategoryFragment.SearchByCategorySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchByCategory.class.getCanonicalName() + " must be set");
      }
      return new SearchByCategorySubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for AddMediaFragment. Its wiring matches MultipleImageFragment: one
   * RoutineViewModel over a new RoutineRepository.
   */
  private final class AddMediaFragmentSubcomponentImpl
      implements FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent {
    private AddMediaFragmentSubcomponentImpl(AddMediaFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AddMediaFragment fragment) {
      injectAddMediaFragment(fragment);
    }

    /**
     * Child-fragment injector first, then the view model. Each inject call replaces both fields
     * with new objects.
     */
    private AddMediaFragment injectAddMediaFragment(AddMediaFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AddMediaFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
    }

    private RoutineRepository getRoutineRepository() {
      // Takes preferences, the API service and the database in that order, the same as the other
      // RoutineRepository factories.
      return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }
  }

  /**
   * Builder for the AddMediaFragment subcomponent. build() throws IllegalStateException if
   * seedInstance was never called.
   */
  private final class AddMediaFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder {
    private AddMediaFragment seedInstance;

    @Override
    public void seedInstance(AddMediaFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddMediaFragment.class.getCanonicalName() + " must be set");
      }
      return new AddMediaFragmentSubcomponentImpl(this);
    }
  }
    /**
     * Shared by every fragment subcomponent below, which reads these fields on each injection, so
     * they must be assigned before the first inject call.
     */
    private Application application;

    /**
     * Builder for the LibraryFragment subcomponent. seedInstance must be called with a non-null
     * fragment before build().
     */
    private final class LibraryFragmentSubcomponentBuilder extends FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent.Builder {
        private LibraryFragment seedInstance;

        @Override
        public FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent build() {
            // A builder whose seed was never set fails here with IllegalStateException instead of
            // returning a subcomponent.
            if (seedInstance == null) {
                throw new IllegalStateException(LibraryFragment.class.getCanonicalName() + " must be set");
            }
            return new LibraryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LibraryFragment instance) {
            // A null fragment is rejected at once, so the check in build() only catches a seed
            // that was never set.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects LibraryFragment, which receives an ExploreViewModel wired exactly as in the Explore
     * and Dashboard subcomponents. A change to that ViewModel's dependencies must be made in all
     * three places.
     */
    private final class LibraryFragmentSubcomponentImpl implements FragmentBindingModule_BindLibraryFragment.LibraryFragmentSubcomponent {
        private LibraryFragmentSubcomponentImpl(LibraryFragmentSubcomponentBuilder builder) {
        }

        /**
         * A new injector is built on every call, that is, once per injected fragment. Only the
         * factories from the enclosing component's class-keyed map can serve child fragments,
         * because the other three map arguments are always empty.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ExploreRepository getExploreRepository() {
            // Every call builds a new repository, so no two ViewModels share one.
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            // Argument order follows ExploreViewModel's constructor, with the repository first. It
            // is not the order used by Search, BookMark or Routine.
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(LibraryFragment fragment) {
            injectLibraryFragment(fragment);
        }

        /**
         * Sets the child injector first, then the ViewModel field. The returned instance is the
         * same fragment that was passed in.
         */
        private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            LibraryFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
            return instance;
        }
    }

    private final class ProfileFragmentSubcomponentBuilder extends FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent.Builder {
        private ProfileFragment seedInstance;

        @Override
        public FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProfileFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ProfileFragment with three ViewModels. Each gets its own freshly built repository,
     * even where two repositories take the same preferences and API service.
     */
    private final class ProfileFragmentSubcomponentImpl implements FragmentBindingModule_BindProfileFragment.ProfileFragmentSubcomponent {
        private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ProfileRepository getProfileRepository() {
            // Takes six dependencies. The API service, both Insta services and the service
            // interface all come from the enclosing component.
            return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
        }

        private ProfileViewModel getProfileViewModel() {
            // ProfileViewModel takes the scheduler provider before the composite disposable. Most
            // other ViewModels here take the reverse, so the two RxModule calls must not be
            // swapped when copying.
            return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        private BookMarkRepository getBookMarkRepository() {
            return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private BookMarkViewModel getBookMarkViewModel() {
            // The RxModule methods are called once per ViewModel built, so each ViewModel gets the
            // result of its own call.
            return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
        }

        private RoutineRepository getRoutineRepository() {
            // RoutineRepository is the only repository in this subcomponent that also receives the
            // database.
            return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        /**
         * Order: child injector, then profile, bookmark and routine ViewModels. Each ViewModel is
         * constructed during its own inject call.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            ProfileFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
            ProfileFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            ProfileFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
            return instance;
        }
    }

    private final class SearchFragmentSubcomponentBuilder extends FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent.Builder {
        private SearchFragment seedInstance;

        @Override
        public FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SearchFragment with a single SearchViewModel backed by a new SearchRepository.
     */
    private final class SearchFragmentSubcomponentImpl implements FragmentBindingModule_BindSearchFramgent.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private SearchRepository getSearchRepository() {
            // Parameter order here is API service first, then preferences, matching
            // SearchRepository rather than ExploreRepository.
            return new SearchRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private SearchViewModel getSearchViewModel() {
            return new SearchViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getSearchRepository());
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            SearchFragment_MembersInjector.injectSearchViewModel(instance, getSearchViewModel());
            return instance;
        }
    }

    private final class ExploreFragmentSubcomponentBuilder extends FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent.Builder {
        private ExploreFragment seedInstance;

        @Override
        public FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ExploreFragment.class.getCanonicalName() + " must be set");
            }
            return new ExploreFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ExploreFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ExploreFragment. The Explore wiring is duplicated in the Library and Dashboard
     * subcomponents.
     */
    private final class ExploreFragmentSubcomponentImpl implements FragmentBindingModule_BindExploreFragment.ExploreFragmentSubcomponent {
        private ExploreFragmentSubcomponentImpl(ExploreFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private ExploreRepository getExploreRepository() {
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ExploreFragment fragment) {
            injectExploreFragment(fragment);
        }

        private ExploreFragment injectExploreFragment(ExploreFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            ExploreFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
            return instance;
        }
    }

    private final class ForYouFragmentSubcomponentBuilder extends FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent.Builder {
        private ForYouFragment seedInstance;

        @Override
        public FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ForYouFragment.class.getCanonicalName() + " must be set");
            }
            return new ForYouFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ForYouFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects ForYouFragment with three ViewModels. The ForYou ViewModel comes from the enclosing
     * component, the other two are built here.
     */
    private final class ForYouFragmentSubcomponentImpl implements FragmentBindingModule_BindForYouFragment.ForYouFragmentSubcomponent {
        private ForYouFragmentSubcomponentImpl(ForYouFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private BookMarkRepository getBookMarkRepository() {
            return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private BookMarkViewModel getBookMarkViewModel() {
            return new BookMarkViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getBookMarkRepository());
        }

        private FollowingRepository getFollowingRepository() {
            return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private FollowingViewModel getFollowingViewModel() {
            return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(ForYouFragment fragment) {
            injectForYouFragment(fragment);
        }

        private ForYouFragment injectForYouFragment(ForYouFragment instance) {
            DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
            // getForYouViewModel is resolved on the enclosing component, not inside this
            // subcomponent.
            ForYouFragment_MembersInjector.injectForYouViewModel(instance, getForYouViewModel());
            ForYouFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
            ForYouFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
            return instance;
        }
    }

    /**
     * Injects DashboardFragment with six ViewModels. Five are built here, each with its own
     * repository, so one injection creates five repositories. Its ViewModels are separate
     * instances from those held by Profile, ForYou or Explore fragments.
     */
    private final class DashboardFragmentSubcomponentImpl implements FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent {
        private DashboardFragmentSubcomponentImpl(DashboardFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        private RoutineRepository getRoutineRepository() {
            return new RoutineRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
        }

        private RoutineViewModel getRoutineViewModel() {
            return new RoutineViewModel(application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), getRoutineRepository());
        }

        private ProfileRepository getProfileRepository() {
            return new ProfileRepository(provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get(), getApiServiceInterface(), getInstaApiServiceGetUser(), getInstaApiServiceGetToken());
        }

        private ProfileViewModel getProfileViewModel() {
            return new ProfileViewModel(application, getProfileRepository(), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
        }

        private FollowingRepository getFollowingRepository() {
            return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
        }

        private FollowingViewModel getFollowingViewModel() {
            return new FollowingViewModel(getFollowingRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private CommentsRepository getCommentsRepository() {
            // CommentsRepository takes the database before the preferences, unlike the other
            // repositories that take both.
            return new CommentsRepository(getApiService(), provideDatabaseProvider.get(), provideSharedPreferencesProvider.get());
        }

        private CommentsViewModel getCommentsViewModel() {
            return new CommentsViewModel(application, getCommentsRepository(), RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        private ExploreRepository getExploreRepository() {
            return new ExploreRepository(provideSharedPreferencesProvider.get(), getApiService());
        }

        private ExploreViewModel getExploreViewModel() {
            return new ExploreViewModel(getExploreRepository(), application, RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule), RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }

    /**
     * A new repository is built per view model. Nothing here shares repository state between
     * injections.
     */
    private BookMarkRepository getBookMarkRepository() {
      return new BookMarkRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    private BookMarkViewModel getBookMarkViewModel() {
      // The argument order differs between view models: the repository comes last here but first
      // for WelcomeViewModel. Keep each call matching its own constructor.
      return new BookMarkViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getBookMarkRepository());
    }

    private WelcomeRepository getWelcomeRepository() {
      return new WelcomeRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(
          getWelcomeRepository(),
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * The child fragment injector is set first, then one view model per field. Each getter returns
     * a freshly built instance, and the method returns the same fragment it was given.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // Lets fragments nested inside the dashboard be injected through this dispatcher.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DashboardFragment_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      DashboardFragment_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      DashboardFragment_MembersInjector.injectFollowingViewModel(instance, getFollowingViewModel());
      DashboardFragment_MembersInjector.injectCommentsViewModel(instance, getCommentsViewModel());
      DashboardFragment_MembersInjector.injectExploreViewModel(instance, getExploreViewModel());
      DashboardFragment_MembersInjector.injectBookMarkViewModel(instance, getBookMarkViewModel());
      DashboardFragment_MembersInjector.injectWelcomeViewModel(instance, getWelcomeViewModel());
      return instance;
    }
    }

  /**
   * Collects the fragment before the subcomponent is built. The same seed-then-build contract
   * applies to every builder in this class.
   */
  private final class DashboardFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent build() {
      // Calling build() without seedInstance() fails fast here with an IllegalStateException
      // naming the missing type.
      if(seedInstance == null)  {
        throw new IllegalStateException(DashboardFragment.class.getCanonicalName() + " must be set");
      }
      return new DashboardFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DashboardFragment fragment) {
      // A null fragment is rejected at seeding time, so build() never sees a null seed that was
      // passed in explicitly.
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects the forgot-password fragment with its child fragment injector and a new
   * ForgotPasswordViewModel per call.
   */
  private final class ForgotPasswordFragmentSubcomponentImpl
      implements FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
    private ForgotPasswordFragmentSubcomponentImpl(
        ForgotPasswordFragmentSubcomponentBuilder builder) {}

    /**
     * Only the first map supplies injector factories; the other three are passed empty. A new
     * dispatcher is built on every call, not cached.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private ForgotPasswordRepository getForgotPasswordRepository() {
      return new ForgotPasswordRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    /**
     * The view model gets its own repository and its own Rx disposable container, so clearing one
     * fragment's subscriptions does not touch another's.
     */
    private ForgotPasswordViewModel getForgotPasswordViewModel() {
      return new ForgotPasswordViewModel(
          application,
          getForgotPasswordRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * The child injector is set before the view model, matching the order used for the other
     * fragments.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ForgotPasswordFragment_MembersInjector.injectForgotPasswordViewModel(
          instance, getForgotPasswordViewModel());
      return instance;
    }
  }

  private final class ForgotPasswordFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder {
    private ForgotPasswordFragment seedInstance;

    @Override
    public FragmentBindingModule_BindForgotPasswordFragment.ForgotPasswordFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(ForgotPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * This fragment only needs its child fragment injector. No view model or repository is created
   * for it.
   */
  private final class TermsAndConditionsFragmentSubcomponentImpl
      implements FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent {
    private TermsAndConditionsFragmentSubcomponentImpl(
        TermsAndConditionsFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(TermsAndConditionsFragment fragment) {
      injectTermsAndConditionsFragment(fragment);
    }

    /**
     * Returns the same instance so the call can be chained.
     */
    private TermsAndConditionsFragment injectTermsAndConditionsFragment(
        TermsAndConditionsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class TermsAndConditionsFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent.Builder {
    private TermsAndConditionsFragment seedInstance;

    @Override
    public FragmentBindingModule_BindTermsAndConsitions.TermsAndConditionsFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(TermsAndConditionsFragment.class.getCanonicalName() + " must be set");
      }
      return new TermsAndConditionsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TermsAndConditionsFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * This fragment, like the terms fragment, only gets a child fragment injector.
   */
  private final class PrivacyPolicyFragmentSubcomponentImpl
      implements FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent {
    private PrivacyPolicyFragmentSubcomponentImpl(
        PrivacyPolicyFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(PrivacyPolicyFragment fragment) {
      injectPrivacyPolicyFragment(fragment);
    }

    private PrivacyPolicyFragment injectPrivacyPolicyFragment(PrivacyPolicyFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class PrivacyPolicyFragmentSubcomponentBuilder
      extends FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder {
    private PrivacyPolicyFragment seedInstance;

    @Override
    public FragmentBindingModule_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(PrivacyPolicyFragment.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyFragment fragment) {
      seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects MediaWebViewActivity. Its support-library fragment injector comes from this
   * subcomponent, and its framework fragment injector comes from the enclosing component.
   */
  private final class MediaWebViewActivitySubcomponentImpl
      implements ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent {
    private MediaWebViewActivitySubcomponentImpl(MediaWebViewActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(MediaWebViewActivity activity) {
      injectMediaWebViewActivity(activity);
    }

    /**
     * The support and framework fragment injectors are separate objects. Support fragments hosted
     * by this activity dispatch through the first one.
     */
    private MediaWebViewActivity injectMediaWebViewActivity(MediaWebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The framework fragment injector comes from the component itself
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class MediaWebViewActivitySubcomponentBuilder
      extends ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent.Builder {
    private MediaWebViewActivity seedInstance;

    @Override
    public ActivityBindingModule_BindMediaInWebViewActivity.MediaWebViewActivitySubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(MediaWebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new MediaWebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MediaWebViewActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects FullScreenActivity the same way as the web view activity, with the support injector
   * from here and the framework injector from the enclosing component.
   */
  private final class FullScreenActivitySubcomponentImpl
      implements ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent {
    private FullScreenActivitySubcomponentImpl(FullScreenActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(FullScreenActivity activity) {
      injectFullScreenActivity(activity);
    }

    private FullScreenActivity injectFullScreenActivity(FullScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FullScreenActivitySubcomponentBuilder
      extends ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent.Builder {
    private FullScreenActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFullMediaActivity.FullScreenActivitySubcomponent build() {
      if(seedInstance == null)  {
        throw new IllegalStateException(FullScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects FullScreenMediaActivity with the same two-injector wiring as the other activities.
   */
  private final class FullScreenMediaActivitySubcomponentImpl
      implements ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent {
    private FullScreenMediaActivitySubcomponentImpl(
        FullScreenMediaActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(FullScreenMediaActivity activity) {
      injectFullScreenMediaActivity(activity);
    }

    private FullScreenMediaActivity injectFullScreenMediaActivity(FullScreenMediaActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  private final class FullScreenMediaActivitySubcomponentBuilder
      extends ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent.Builder {
    private FullScreenMediaActivity seedInstance;

    @Override
    public ActivityBindingModule_BindFullScreenMediaActivity.FullScreenMediaActivitySubcomponent build(
        ) {
      if(seedInstance == null)  {
        throw new IllegalStateException(FullScreenMediaActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenMediaActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenMediaActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The main container subcomponent only injects its fragment injectors, but it also defines
   * builders for the splash, routine, lesson plan and following view models. Each of those
   * builders creates fresh instances on every call.
   */
  private final class MainContainerActivitySubcomponentImpl
      implements ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent {
    private MainContainerActivitySubcomponentImpl(MainContainerActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Preferences come first and the API service second here; other repositories take them in the
     * opposite order.
     */
    private SplashRepository getSplashRepository() {
      return new SplashRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SplashViewModel getSplashViewModel() {
      return new SplashViewModel(
          application,
          getSplashRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    /**
     * Unlike the network-only repositories, this one also receives the database, so it can read or
     * write local data.
     */
    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getRoutineRepository());
    }

    /**
     * Takes the same three dependencies as RoutineRepository in a different order: API service,
     * preferences, then database.
     */
    private LessonPlanRepository getLessonPlanRepository() {
      return new LessonPlanRepository(
          getApiService(), provideSharedPreferencesProvider.get(), provideDatabaseProvider.get());
    }

    private LessonPlanViewModel getLessonPlanViewModel() {
      return new LessonPlanViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getLessonPlanRepository());
    }

    private FollowingRepository getFollowingRepository() {
      return new FollowingRepository(getApiService(), provideSharedPreferencesProvider.get());
    }

    /**
     * The repository is the first argument here, unlike the routine and lesson plan view models,
     * which take it last.
     */
    private FollowingViewModel getFollowingViewModel() {
      return new FollowingViewModel(
          getFollowingRepository(),
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(MainContainerActivity activity) {
      injectMainContainerActivity(activity);
    }

    /**
     * Each of the five view models is created anew for this activity instance.
     */
    private MainContainerActivity injectMainContainerActivity(MainContainerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      MainContainerActivity_MembersInjector.injectSplashViewModel(instance, getSplashViewModel());
      MainContainerActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      MainContainerActivity_MembersInjector.injectLessonPlanViewModel(
          instance, getLessonPlanViewModel());
      MainContainerActivity_MembersInjector.injectFollowingViewModel(
          instance, getFollowingViewModel());
      MainContainerActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * SharedPreferences and the database are reached only through these providers. Whether repeated
   * get() calls share one instance is decided by the provider, not by the getters in this class.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Subcomponent for one LoginActivity injection. The builder is accepted but none of its state is
   * kept; all dependencies come from the outer component's fields.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    /**
     * Support-library fragment injector. Only the class map from the outer component is populated;
     * the other three maps are empty, so fragments not keyed there cannot be injected through it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * A new repository on every call. The login, register, routine and profile view models built
     * for one activity therefore never share a repository instance through this class.
     */
    private LoginRepository getLoginRepository() {
      return new LoginRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    /**
     * The Rx helpers are obtained by calling the RxModule methods directly on each use, with no
     * memoisation here. Any per-view-model isolation of disposables depends on what RxModule
     * returns per call.
     */
    private LoginViewModel getLoginViewModel() {
      return new LoginViewModel(
          application,
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getLoginRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getRoutineRepository());
    }

    /**
     * ProfileRepository is the only repository here that also takes the extra service objects.
     * Adding a dependency to its constructor means updating every subcomponent that builds one.
     */
    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The support fragment injector is built per activity. The framework fragment injector is
     * taken from the outer component instead, so each field is served by a different source.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // LoginActivity receives four independent view models. Each has its own repository,
      // Application reference and Rx helpers from separate calls.
      LoginActivity_MembersInjector.injectLoginViewModel(instance, getLoginViewModel());
      LoginActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      LoginActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      LoginActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  /**
   * Collects the LoginActivity before build(). build() fails when seedInstance was never called,
   * even though the instance is not passed on to the subcomponent.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_BindLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      // A null activity is rejected immediately here rather than later in build(). So build() only
      // ever sees null when seedInstance was not called at all.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same structure as the login subcomponent, minus the login view model. Changes to the shared
   * getters must be repeated in each subcomponent class.
   */
  private final class RegisterActivitySubcomponentImpl
      implements ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getRoutineRepository());
    }

    private ProfileRepository getProfileRepository() {
      return new ProfileRepository(
          provideSharedPreferencesProvider.get(),
          getApiService(),
          provideDatabaseProvider.get(),
          getApiServiceInterface(),
          getInstaApiServiceGetUser(),
          getInstaApiServiceGetToken());
    }

    private ProfileViewModel getProfileViewModel() {
      return new ProfileViewModel(
          application,
          getProfileRepository(),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule));
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      RegisterActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      RegisterActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      RegisterActivity_MembersInjector.injectProfileViewModel(instance, getProfileViewModel());
      return instance;
    }
  }

  private final class RegisterActivitySubcomponentBuilder
      extends ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.Builder {
    private RegisterActivity seedInstance;

    @Override
    public ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Splash subcomponent. It builds its own register and routine view models but no profile view
   * model.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Unlike the other repositories, SplashRepository takes no database, only preferences and the
     * API service.
     */
    private SplashRepository getSplashRepository() {
      return new SplashRepository(provideSharedPreferencesProvider.get(), getApiService());
    }

    private SplashViewModel getSplashViewModel() {
      return new SplashViewModel(
          application,
          getSplashRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule));
    }

    private RegisterRepository getRegisterRepository() {
      return new RegisterRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RegisterViewModel getRegisterViewModel() {
      return new RegisterViewModel(
          application,
          getRegisterRepository(),
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesBaseSchedulerProviderFactory.proxyProvidesBaseSchedulerProvider(rxModule));
    }

    private RoutineRepository getRoutineRepository() {
      return new RoutineRepository(
          provideSharedPreferencesProvider.get(), getApiService(), provideDatabaseProvider.get());
    }

    private RoutineViewModel getRoutineViewModel() {
      return new RoutineViewModel(
          application,
          RxModule_ProvidesCompositeDisposableFactory.proxyProvidesCompositeDisposable(rxModule),
          RxModule_ProvidesSchedulerProviderFactory.proxyProvidesSchedulerProvider(rxModule),
          getRoutineRepository());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The splash view model goes into the field injected by injectViewModel. The register and
     * routine view models are fresh objects, separate from any built for other activities.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectViewModel(instance, getSplashViewModel());
      SplashActivity_MembersInjector.injectRegisterViewModel(instance, getRegisterViewModel());
      SplashActivity_MembersInjector.injectRoutineViewModel(instance, getRoutineViewModel());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentBuilder
      extends ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for the main container subcomponent, with the same rule: build() throws unless a
   * non-null activity was seeded first.
   */
  private final class MainContainerActivitySubcomponentBuilder
      extends ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent
          .Builder {
    private MainContainerActivity seedInstance;

    @Override
    public ActivityBindingModule_BindMainContainerActivity.MainContainerActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MainContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new MainContainerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainContainerActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Entry builder for the whole component. Every module has a default, so callers only need to
   * supply the Application.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private AppModule appModule;

    private ApiModule apiModule;

    private RxModule rxModule;

    /**
     * The defaults are assigned before the application check runs. A build() that throws still
     * leaves the builder holding default modules, and a later successful build reuses them.
     */
    @Override
    public AppComponent build() {
      // Modules fall back to defaults; only the application has to be supplied
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      // Checked last, so a missing application is reported only after the module defaults are in
      // place.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Fails at the call site on null, keeping the IllegalStateException in build() for the case
      // where application() was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
