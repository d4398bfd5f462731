/*
 * Stand-in for SupportBlurDialogFragment of the BlurDialogFragment library (not served here): a
 * support DialogFragment that, while it shows, covers its activity with a blurred copy of the
 * screen, scaled down by getDownScaleFactor() and blurred over getBlurRadius() pixels.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SupportBlurDialogFragment extends DialogFragment {

    private ImageView blurredView;

    protected int getBlurRadius() {
        return 8;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        if (blurredView == null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            float scale = 1f / getDownScaleFactor();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (decor.getWidth() * scale)),
                    Math.max(1, (int) (decor.getHeight() * scale)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            decor.draw(canvas);
            // Blurs synchronously on the main thread and shows the result at once. The library
            // does this work in a background task and fades the blurred view in, and on dismiss
            // out again.
            blur(bitmap, getBlurRadius());
            blurredView = new ImageView(getActivity());
            blurredView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurredView.setImageBitmap(bitmap);
            decor.addView(blurredView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (blurredView != null) {
            ((ViewGroup) blurredView.getParent()).removeView(blurredView);
            blurredView = null;
        }
    }

    // A box blur: a pass along the rows, then one along the columns.
    private static void blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blurPass(pixels, width, height, radius, 1, width);
        pixels = blurPass(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // Each pixel becomes the mean of the pixels within radius of it along its line.
    private static int[] blurPass(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++) {
                    int color = in[line * lineStep + j * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    n++;
                }
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
