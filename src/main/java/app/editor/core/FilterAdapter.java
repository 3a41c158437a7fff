/*
 * Builds the filter strip's six thumbnails up front and reports clicks. Each thumbnail is a fresh
 * copy of one scaled-down image, run through its filter. A click hands the thumbnail's position
 * and filter to the listener.
 */
package app.editor.core;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.callback.FilterSelectionListener;

/**
 * The filter strip: thumbnail 0 is the image unfiltered, 1 to 5 the filters in the order
 * applyFilter uses them, each drawn on a small copy of the image.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int SIZE = 120;

	private final FilterSelectionListener listener;
	private final b.f.a.c.a_2[] filters = { null, b.f.a.a_2.e(), b.f.a.a_2.b(), b.f.a.a_2.a(),
			b.f.a.a_2.c(), b.f.a.a_2.d() };
	private final Bitmap[] thumbnails = new Bitmap[filters.length];

	public FilterAdapter(FilterSelectionListener listener, Bitmap image) {
		this.listener = listener;
		// The image is scaled to 120 px wide with its ratio kept, so a 400×200 image gives 120×60.
		// The max keeps very wide images at least 1 px high: 1000×1 would otherwise give 0.
		Bitmap small = Bitmap.createScaledBitmap(image, SIZE,
				Math.max(1, SIZE * image.getHeight() / image.getWidth()), true);
		for (int i = 0; i < filters.length; i++) {
			// Each filter gets its own mutable copy, because a() changes the bitmap it is given in
			// place.
			Bitmap copy = small.copy(Bitmap.Config.ARGB_8888, true);
			thumbnails[i] = filters[i] == null ? copy : filters[i].a(copy);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView view = new ImageView(parent.getContext());
		view.setLayoutParams(new RecyclerView.LayoutParams(SIZE, SIZE));
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		((ImageView) holder.itemView).setImageBitmap(thumbnails[position]);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Position 0 passes a null filter, meaning the unfiltered image.
				listener.applyFilter(position, filters[position]);
			}
		});
	}

	@Override
	public int getItemCount() {
		return filters.length;
	}
}
