package mcdonalds.model.appmenu;

/**
 * One row of the app menu: a section header or an item.
 */
public interface AppMenuItem {
    String getTitle();

    int getType();

    boolean isSection();

    boolean isItem();
}
