package mcdonalds.model.cards;

/**
 * Visitor over the card types; each card calls the overload for its own class.
 */
public interface VisitCard {
    void visit(PromotionCard card);

    void visit(RestaurantCard card);
}
