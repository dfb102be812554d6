// Stand-in for androidx.lifecycle.ViewModelLazy (androidx.lifecycle:lifecycle-viewmodel-ktx 2.2.0),
// which no registry here serves and which fragment-ktx 1.2.5 (activityViewModels / viewModels)
// creates at run time through FragmentViewModelLazyKt.createViewModelLazy with the constructor
// (KClass, () -> ViewModelStore, () -> ViewModelProvider.Factory). It gets the ViewModel from that
// store with that factory on first use and keeps it.
package androidx.lifecycle

import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            return cached ?: ViewModelProvider(storeProducer(), factoryProducer())
                .get(viewModelClass.java)
                .also { cached = it }
        }

    override fun isInitialized() = cached != null
}
