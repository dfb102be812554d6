// Stand-in for the app's content hosts (the servers behind the media, thumbnail, profile-picture,
// printable and download URLs that the app builds on the host names in its code), which cannot be
// had here. The backend stand-in holds the uploaded files and serves them at the paths those URLs
// name (/media/..., /thumbnail/..., /getFile/...), so once a backend stand-in is started, every
// https connection opened through java.net.URL in its process (the app's HttpURLConnection calls,
// and Glide's) goes to it on loopback, at the same path and query: nothing leaves the machine.
package backend

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

internal object ContentHosts {
    // Kept in system properties, not in fields: the process has one URL handler factory, while
    // Robolectric may load this class more than once.
    private const val TARGET = "backend.contentHosts.target"
    private const val INSTALLED = "backend.contentHosts.installed"

    /** From now on, content hosts are answered by [server]. */
    fun routeTo(server: BackendServer) {
        synchronized(URL::class.java) {
            if (System.getProperty(INSTALLED) == null) {
                URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler() else null }
                System.setProperty(INSTALLED, "yes")
            }
            System.setProperty(TARGET, server.baseUrl)
        }
    }

    /** Content hosts are no longer answered by [server] (unless a later server took them over). */
    fun release(server: BackendServer) {
        synchronized(URL::class.java) {
            if (System.getProperty(TARGET) == server.baseUrl) System.clearProperty(TARGET)
        }
    }

    private class Handler : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            val target = URL(System.getProperty(TARGET) ?: throw IOException("No content host on this machine for ${u.host}"))
            // The real content hosts answer over https, but here the request goes as plain http to
            // loopback. No certificate is checked, and callers get an HttpURLConnection, not an
            // HttpsURLConnection.
            return URL("http", target.host, target.port, u.file).openConnection()
        }
    }
}
