package unnamed;

/**
 * One cell of a chat tools grid: its icon, its label and what a tap runs.
 */
public class ToolItem {
    public final int iconRes;
    public final int textRes;
    public final Runnable action;

    public ToolItem(int iconRes, int textRes, Runnable action) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.action = action;
    }
}
