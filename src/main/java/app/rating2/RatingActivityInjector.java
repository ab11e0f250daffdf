/*
 * Component contract used to inject the rating activity's members.
 */
package app.rating2;

public interface RatingActivityInjector {
    void injectRatingActivity();
}
