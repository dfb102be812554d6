// Stand-in for navGraphViewModels (androidx.navigation:navigation-fragment-ktx 2.x), which no
// registry here serves. The app has no NavController, so the navigation graph [navGraphId] is taken
// to live as long as the fragment's activity: the ViewModel is kept in the activity's
// ViewModelStore under a key of its own for that graph, so every fragment asking for the same graph
// and class gets the same instance. Without a factoryProducer the activity's default factory is used.
package androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    @IdRes navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = NavGraphViewModelLazy(this, navGraphId, VM::class, factoryProducer)

/** The Lazy behind [navGraphViewModels]. */
@PublishedApi
internal class NavGraphViewModelLazy<VM : ViewModel>(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int,
    private val viewModelClass: KClass<VM>,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            cached?.let { return it }
            // Any navGraphId works here and is only used in the key. The real navGraphViewModels
            // throws IllegalArgumentException when no destination with that id is on the
            // NavController's back stack.
            val activity = fragment.requireActivity()
            val factory = factoryProducer?.invoke() ?: activity.defaultViewModelProviderFactory
            val key = "androidx.navigation.navGraphViewModels:" + navGraphId + ":" + viewModelClass.java.name
            return ViewModelProvider(activity.viewModelStore, factory)
                .get(key, viewModelClass.java)
                .also { cached = it }
        }

    override fun isInitialized() = cached != null
}
