/*
 * Accumulates a transform through chained calls that each post-multiply the stored matrix, so
 * later calls act first on the points being transformed. For example, identity, then translate(2,
 * 3, 0), then scale(2, 2, 1) maps the point (1, 0) to (4, 3).
 */
package unnamed;

/**
 * 4x4 matrix of doubles, stored column by column as OpenGL takes it (translation in 12..14).
 * Every operation multiplies on the right: this = this * other.
 */
public class Matrix4 {
    public final double[] m = new double[16];

    public Matrix4 setIdentity() {
        for (int i = 0; i < 16; i++) {
            // Indices 0, 5, 10 and 15 form the diagonal; they are the ones where i % 5 is 0.
            m[i] = (i % 5 == 0) ? 1.0D : 0.0D;
        }
        return this;
    }

    public Matrix4 set(Matrix4 other) {
        System.arraycopy(other.m, 0, m, 0, 16);
        return this;
    }

    // Arguments in storage order: the first four are column 0.
    public Matrix4 set(double m00, double m01, double m02, double m03, double m10, double m11, double m12, double m13,
                       double m20, double m21, double m22, double m23, double m30, double m31, double m32, double m33) {
        m[0] = m00; m[1] = m01; m[2] = m02; m[3] = m03;
        m[4] = m10; m[5] = m11; m[6] = m12; m[7] = m13;
        m[8] = m20; m[9] = m21; m[10] = m22; m[11] = m23;
        m[12] = m30; m[13] = m31; m[14] = m32; m[15] = m33;
        return this;
    }

    public Matrix4 multiply(Matrix4 other) {
        return multiply(other.m);
    }

    public Matrix4 multiply(float[] values) {
        double[] d = new double[16];
        // Widens each float; values needs at least 16 entries.
        for (int i = 0; i < 16; i++) d[i] = values[i];
        return multiply(d);
    }

    public Matrix4 multiply(double m00, double m01, double m02, double m03, double m10, double m11, double m12, double m13,
                            double m20, double m21, double m22, double m23, double m30, double m31, double m32, double m33) {
        return multiply(new double[] {m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33});
    }

    private Matrix4 multiply(double[] b) {
        double[] r = new double[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                double sum = 0.0D;
                for (int k = 0; k < 4; k++) {
                    // Column-major indexing: element (row, k) of this matrix sits at k * 4 + row,
                    // and element (k, col) of b sits at col * 4 + k.
                    sum += m[k * 4 + row] * b[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        // Results go to a scratch array first because the loop still reads the old m; writing in
        // place would mix old and new values.
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }

    public Matrix4 translate(double dx, double dy, double dz) {
        return multiply(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, dx, dy, dz, 1);
    }

    public Matrix4 scale(double sx, double sy, double sz) {
        return multiply(sx, 0, 0, 0, 0, sy, 0, 0, 0, 0, sz, 0, 0, 0, 0, 1);
    }

    // In the plane, a rotation is one about the Z axis. Angles are in radians.
    public Matrix4 rotate(double angle) {
        return rotateZ(angle);
    }

    public Matrix4 rotateZ(double angle) {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        // Column 0 becomes (c, s) and column 1 becomes (-s, c); at angle pi/2 the x axis (1, 0)
        // maps to (0, 1), a counterclockwise turn.
        return multiply(c, s, 0, 0, -s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
    }
}
