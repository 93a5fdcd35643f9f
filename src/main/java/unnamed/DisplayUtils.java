package unnamed;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to whole pixels, rounded: 18 dp at density 3 gives 54.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
