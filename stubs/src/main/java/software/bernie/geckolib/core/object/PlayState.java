// Stand-in for GeckoLib's PlayState (not the real enum): what a controller's predicate answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
