package app.editor.core.callback;

/**
 * Told which filter thumbnail was clicked: its index in the strip and its filter.
 */
public interface FilterSelectionListener {

	void applyFilter(int index, b.f.a.c.a_2 filter);
}
