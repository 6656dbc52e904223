/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose served build needs a native
 * library that this JVM can't load: told each time the animation completes a loop.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
