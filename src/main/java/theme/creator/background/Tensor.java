package theme.creator.background;

/** A float array with a shape, row-major. */
public final class Tensor {

    public int[] shape;
    public float[] data;
    public int size;

    public Tensor(int[] shape) {
        int n = 1;
        for (int d : shape) {
            n *= d;
        }
        this.shape = shape;
        this.size = n;
        this.data = new float[n];
    }
}
