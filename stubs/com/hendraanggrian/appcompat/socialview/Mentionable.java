// Stand-in for SocialView's Mentionable (com.hendraanggrian.appcompat:socialview, old
// com.hendraanggrian.appcompat.socialview package), which no registry here serves: what a mention
// suggestion shows. Written from the app's implementation of it (entity/MentionUser.kt) only.
package com.hendraanggrian.appcompat.socialview;

/** Someone who can be mentioned: a user name, maybe a display name and an avatar. */
public interface Mentionable {

    /** The name written after the "@". */
    CharSequence getUsername();

    /** The name shown in the suggestion list, or null. */
    CharSequence getDisplayname();

    /** The avatar (a drawable resource, Drawable, Bitmap, Uri or text naming it), or null. */
    Object getAvatar();
}
