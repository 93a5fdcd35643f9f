package unnamed;

import co.ceryle.fitgridview.FitGridAdapter;

import java.util.List;

/**
 * Builds the grid adapter for one page of items.
 */
public interface GridAdapterFactory<T> {
    FitGridAdapter create(List<T> items);
}
