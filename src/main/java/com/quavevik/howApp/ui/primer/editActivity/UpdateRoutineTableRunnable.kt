package com.quavevik.howApp.ui.primer.editActivity

/**
 * Reads the fragment's routine id when run, and writes a copy of the activity list taken when
 * constructed on the main thread, so a later emission refilling that list does not change it.
 */
class UpdateRoutineTableRunnable(private val observer: UpdateRoutineTableObserver) : Runnable {
    private val listOfActivityForRoutine = ArrayList(observer.fragment.listOfActivityForRoutine)

    override fun run() {
        observer.fragment.routineViewModel.updateRoutineTable(
            observer.fragment.routineId,
            listOfActivityForRoutine
        )
    }

}
