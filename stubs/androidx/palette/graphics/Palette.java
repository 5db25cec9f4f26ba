// Stand-in for AndroidX Palette (androidx.palette): picks vibrant and muted colours out of a bitmap. The
// pixels (scaled down) are counted in 5-bit-per-channel colour buckets, the most common buckets become
// swatches, and each target takes the swatch that best fits its saturation and lightness ranges.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Palette {
    private static final int MAX_SWATCHES = 16;
    private static final int MAX_AREA = 112 * 112;

    private final List<Swatch> swatches;
    private final List<Swatch> used = new ArrayList<>();
    private final Swatch vibrant;
    private final Swatch lightVibrant;
    private final Swatch muted;
    private final Swatch lightMuted;

    private Palette(List<Swatch> swatches) {
        this.swatches = swatches;
        vibrant = pick(0.35f, 1f, 1f, 0.3f, 0.7f, 0.5f);
        lightVibrant = pick(0.35f, 1f, 1f, 0.55f, 1f, 0.74f);
        muted = pick(0f, 0.4f, 0.3f, 0.3f, 0.7f, 0.5f);
        lightMuted = pick(0f, 0.4f, 0.3f, 0.55f, 1f, 0.74f);
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Swatch getVibrantSwatch() {
        return vibrant;
    }

    public Swatch getLightVibrantSwatch() {
        return lightVibrant;
    }

    public Swatch getMutedSwatch() {
        return muted;
    }

    public Swatch getLightMutedSwatch() {
        return lightMuted;
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    /** The best unused swatch inside the saturation and lightness ranges, scored by closeness and population. */
    private Swatch pick(float minSat, float maxSat, float targetSat, float minLum, float maxLum, float targetLum) {
        int maxPopulation = 1;
        for (Swatch s : swatches) {
            maxPopulation = Math.max(maxPopulation, s.population);
        }
        Swatch best = null;
        float bestScore = -1f;
        for (Swatch s : swatches) {
            float sat = s.hsl[1];
            float lum = s.hsl[2];
            if (used.contains(s) || sat < minSat || sat > maxSat || lum < minLum || lum > maxLum) {
                continue;
            }
            float score = 0.24f * (1f - Math.abs(sat - targetSat)) + 0.52f * (1f - Math.abs(lum - targetLum))
                    + 0.24f * (s.population / (float) maxPopulation);
            if (score > bestScore) {
                bestScore = score;
                best = s;
            }
        }
        if (best != null) {
            used.add(best);
        }
        return best;
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        public Palette generate() {
            Bitmap source = bitmap;
            int area = source.getWidth() * source.getHeight();
            if (area > MAX_AREA) {
                double scale = Math.sqrt(MAX_AREA / (double) area);
                source = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.ceil(bitmap.getWidth() * scale)),
                        Math.max(1, (int) Math.ceil(bitmap.getHeight() * scale)), false);
            }
            int w = source.getWidth();
            int h = source.getHeight();
            int[] pixels = new int[w * h];
            source.getPixels(pixels, 0, w, 0, 0, w, h);
            if (source != bitmap) {
                source.recycle();
            }
            int[] counts = new int[1 << 15];
            for (int p : pixels) {
                if (Color.alpha(p) < 128) {
                    continue;
                }
                counts[((Color.red(p) >> 3) << 10) | ((Color.green(p) >> 3) << 5) | (Color.blue(p) >> 3)]++;
            }
            Integer[] order = new Integer[counts.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = i;
            }
            Arrays.sort(order, (a, b) -> counts[b] - counts[a]);
            List<Swatch> swatches = new ArrayList<>();
            for (int i = 0; i < order.length && swatches.size() < MAX_SWATCHES; i++) {
                int bucket = order[i];
                if (counts[bucket] == 0) {
                    break;
                }
                int r = ((bucket >> 10) & 31) << 3 | 4;
                int g = ((bucket >> 5) & 31) << 3 | 4;
                int b = (bucket & 31) << 3 | 4;
                swatches.add(new Swatch(Color.rgb(r, g, b), counts[bucket]));
            }
            return new Palette(swatches);
        }
    }

    public static final class Swatch {
        private final int rgb;
        private final int population;
        private final float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            this.hsl = toHsl(rgb);
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        public float[] getHsl() {
            return hsl.clone();
        }

        private static float[] toHsl(int color) {
            float r = Color.red(color) / 255f;
            float g = Color.green(color) / 255f;
            float b = Color.blue(color) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float l = (max + min) / 2f;
            float hue;
            float sat;
            float delta = max - min;
            if (delta == 0f) {
                hue = 0f;
                sat = 0f;
            } else {
                if (max == r) {
                    hue = ((g - b) / delta) % 6f;
                } else if (max == g) {
                    hue = (b - r) / delta + 2f;
                } else {
                    hue = (r - g) / delta + 4f;
                }
                sat = delta / (1f - Math.abs(2f * l - 1f));
            }
            hue = (hue * 60f) % 360f;
            if (hue < 0) {
                hue += 360f;
            }
            return new float[] {hue, Math.min(1f, Math.max(0f, sat)), Math.min(1f, Math.max(0f, l))};
        }
    }
}
