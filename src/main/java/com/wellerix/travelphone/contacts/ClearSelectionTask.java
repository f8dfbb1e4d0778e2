/*
 * Resets the selected holder's progress bar and clears the selection; clearSelection queues it
 * only when a holder is selected.
 */
package com.wellerix.travelphone.contacts;

class ClearSelectionTask implements Runnable {
    final ContactsAdapter owner;

    ClearSelectionTask(ContactsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.selectedHolder.resetProgress();
        owner.selectedHolder = null;
    }
}
