// Stand-in for RxLife-Coroutine's rxLifeScope: coroutines on Main, cancelled with the owner.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RxLifeScope(private val scope: CoroutineScope) {
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        scope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Throwable) {
                if (!isActive) return@launch
                if (onError != null) onError(e) else e.printStackTrace()
            }
        }
}

val ViewModel.rxLifeScope: RxLifeScope
    get() = RxLifeScope(viewModelScope)

private val scopes = java.util.WeakHashMap<Lifecycle, RxLifeScope>()

/** One scope per lifecycle, made on first use, so later uses (also off the main thread) get the same one. */
val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = synchronized(scopes) { scopes.getOrPut(lifecycle) { newScope(lifecycle) } }

private fun newScope(lifecycle: Lifecycle): RxLifeScope {
    val scope = MainScope()
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        scope.cancel()
    } else {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    scope.cancel()
                }
            }
        })
    }
    return RxLifeScope(scope)
}
