package app.layout;

/** A value a keyframe interpolates from or to. */
public interface KeyframeValue {
}
