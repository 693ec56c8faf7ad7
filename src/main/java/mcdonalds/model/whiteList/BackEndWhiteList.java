package mcdonalds.model.whiteList;

/**
 * Host names that campaign pages may open, as the backend lists them.
 */
public class BackEndWhiteList {
    private String[] mWhiteList;

    public String[] getWhiteList() {
        return mWhiteList;
    }

    public void setWhiteList(String[] whiteList) {
        mWhiteList = whiteList;
    }
}
