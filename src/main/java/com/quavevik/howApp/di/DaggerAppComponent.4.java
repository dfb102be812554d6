package com.quavevik.howApp.di;
import android.app.Application;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindFullScreenMediaActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindLoginActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMainContainerActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindMediaInWebViewActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindRegisterActivity;
import com.quavevik.howApp.di.modules.ActivityBindingModule_BindSplashActivity;
import com.quavevik.howApp.di.modules.ApiModule;
import com.quavevik.howApp.di.modules.AppModule_ProvideDatabaseFactory;
import com.quavevik.howApp.di.modules.AppModule_ProvideSharedPreferencesFactory;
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
import com.quavevik.howApp.di.modules.FragmentBindingModule_BindWelcomeFragment;
import com.quavevik.howApp.di.modules.RxModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Holds one provider per activity and fragment subcomponent builder, plus the app-wide bindings
 * (application, shared preferences, database) and the ApiModule and RxModule instances. Every
 * provider field is set in initialize(builder). Field names follow the subcomponent's name, not
 * the binding module's name, so searching by module name will not always find the matching field.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Like every subcomponent builder provider here, this is assigned once in initialize and then
     * only read. A call to get() returns a new builder, never a cached one.
     */
    private Provider<FragmentBindingModule_BindAddMediaFragment.AddMediaFragmentSubcomponent.Builder> addMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindAlbumsFragment.AlbumsFragmentSubcomponent.Builder> albumsFragmentSubcomponentBuilderProvider;

    /**
     * Taken from the Builder as it was passed in. It is kept as a plain field, not wrapped in a
     * provider.
     */
    private ApiModule apiModule;

    /**
     * The same object that applicationProvider wraps. The raw field and the provider always refer
     * to one Application instance.
     */
    private Application application;

    /**
     * Wraps the already built Application, so get() returns that same instance on every call. It
     * must be assigned before any factory that takes it as an argument is created.
     */
    private Provider<Application> applicationProvider;

    private Provider<FragmentBindingModule_BindAssignOtherActivityToRoutineFragment.AssignOtherActivityToRoutineFragmentSubcomponent.Builder> assignOtherActivityToRoutineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentBecomeVip.BecomeVipFragmentSubcomponent.Builder> becomeVipFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindBillingFragment.BillingFragmentSubcomponent.Builder> billingFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentBuyCoins.BuyCoinsFragmentSubcomponent.Builder> buyCoinsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindCalendarFragment.CalendarFragmentSubcomponent.Builder> calendarFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindChangeLanguageFragment.ChangeLanguageFragmentSubcomponent.Builder> changeLanguageFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentClapsDetails.ClapsDetailsFragmentSubcomponent.Builder> clapsDetailsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentCommentReplies.CommentRepliesFragmentSubcomponent.Builder> commentRepliesFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindCommentsFragment.CommentsFragmentSubcomponent.Builder> commentsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindConnectToFriendsFragment.ConnectToFriendsFragmentSubcomponent.Builder> connectToFriendsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindContentDetailsFragment.ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindConversationFragment.ConversationFragmentSubcomponent.Builder> conversationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindCreateActivityFragment.CreateActivityFragmentSubcomponent.Builder> createActivityFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindDashboardFragment.DashboardFragmentSubcomponent.Builder> dashboardFragmentSubcomponentBuilderProvider;

    /**
     * The module name says DeleteMyAccount but the subcomponent is
     * DeleteAccountFragmentSubcomponent. The field follows the subcomponent name.
     */
    private Provider<FragmentBindingModule_BindDeleteMyAccountFragment.DeleteAccountFragmentSubcomponent.Builder> deleteAccountFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentDisconnectSocialMedia.DisconnectSocialMediaFragmentSubcomponent.Builder> disconnectSocialMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindFragmentDownloadedContent.DownloadedContentFragmentSubcomponent.Builder> downloadedContentFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindEditActivityFragment.EditActivityFragmentSubcomponent.Builder> editActivityFragmentSubcomponentBuilderProvider;

    /**
     * Bound through BindChangeAgeGroupFragment, yet the subcomponent and this field are named
     * EditAgeGroup. Both names refer to this one binding.
     */
    private Provider<FragmentBindingModule_BindChangeAgeGroupFragment.EditAgeGroupFragmentSubcomponent.Builder> editAgeGroupFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindEditLessonFragment.EditLessonPlanFragmentSubcomponent.Builder> editLessonPlanFragmentSubcomponentBuilderProvider;

    /**
     * Bound through BindOnEditNotificationFragment. The "On" prefix appears only in the module
     * name, not in the subcomponent or this field.
     */
    private Provider<FragmentBindingModule_BindOnEditNotificationFragment.EditNotificationFragmentSubcomponent.Builder> editNotificationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindEditPostInLessonFragment.EditPostInLessonFragmentSubcomponent.Builder> editPostInLessonFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder> editProfileFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBindingModule_BindEditRoutineFragment.EditRoutineFragmentSubcomponent.Builder> editRoutineFragmentSubcomponentBuilderProvider;

    /**
     * Taken from the Builder like apiModule and stored as given. No provider wraps it in
     * initialize.
     */
    private RxModule rxModule;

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
}
