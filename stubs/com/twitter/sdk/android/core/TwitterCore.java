// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core 3.x), which no registry here serves.
// No Twitter server is reached: authorizing signs in the account that a run or a test has set with
// TwitterCore.setAccount (and fails as cancelled when none is set). Written from the app's calls only.
package com.twitter.sdk.android.core;

/** Twitter Kit's core: the session manager, and the account that authorizing signs in. */
public class TwitterCore {

    /** A Twitter account as a run or a test sets it. */
    public static final class Account {
        public final long userId;
        public final String userName;
        public final String email;

        Account(long userId, String userName, String email) {
            this.userId = userId;
            this.userName = userName;
            this.email = email;
        }
    }

    private static final TwitterCore INSTANCE = new TwitterCore();
    private static Account account;

    /**
     * The active session lives only in memory and is lost with the process, whereas Twitter Kit's
     * session manager persists sessions in shared preferences.
     */
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        private TwitterSession activeSession;

        @Override
        public synchronized TwitterSession getActiveSession() {
            return activeSession;
        }

        @Override
        public synchronized void setActiveSession(TwitterSession session) {
            activeSession = session;
        }

        @Override
        public synchronized void clearActiveSession() {
            activeSession = null;
        }
    };

    private TwitterCore() {
    }

    /**
     * Works even before Twitter.initialize is called, whereas Twitter Kit's getInstance throws
     * IllegalStateException when Twitter has not been initialized.
     */
    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    // ---- the account that authorizing signs in: set by a run or a test ----

    /** Sets the account authorizing signs in; email may be null (then requestEmail fails). */
    public static synchronized void setAccount(long userId, String userName, String email) {
        account = new Account(userId, userName, email);
    }

    /** No account: authorizing fails as cancelled. The active session ends too. */
    public static synchronized void clearAccount() {
        account = null;
        INSTANCE.sessionManager.clearActiveSession();
    }

    public static synchronized Account getAccount() {
        return account;
    }
}
