package com.quavevik.howApp.ui.primer.editActivity

/**
 * Reads the fragment's routine id and activity list when run, not when constructed.
 */
class UpdateRoutineTableRunnable(private val observer: UpdateRoutineTableObserver) : Runnable {
    override fun run() {
        observer.fragment.routineViewModel.updateRoutineTable(
            observer.fragment.routineId,
            observer.fragment.listOfActivityForRoutine
        )
    }

}
