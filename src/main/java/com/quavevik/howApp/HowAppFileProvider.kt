/*
 * Declares the app's own FileProvider subclass, adding no behaviour of its own.
 */
package com.quavevik.howApp

import androidx.core.content.FileProvider

class HowAppFileProvider : FileProvider() {
}
