package ui.ratings;

/** Holder of the star rating whose running animator {@link StarAnimatorListener} clears when it ends. */
public final class StarAnimatorOwner {
    public final StarRatingAnimator starRating;

    public StarAnimatorOwner(StarRatingAnimator starRating) {
        this.starRating = starRating;
    }
}
