/*
 * While the owner's animating flag is set, each run calls step and reposts the owner's runnable 1
 * ms later, so clearing the flag stops the loop.
 */
package si.evlarix.mymeasureslib.views;

class LockViewTickRunnable implements Runnable {
    final LockView owner;

    LockViewTickRunnable(LockView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.animating) {
            owner.step();
            owner.handler.postDelayed(owner.animateRunnable, 1L);
        }
    }
}
