/*
 * Builds one 4x4 matrix from saved stack entries, a working builder matrix, a separately set
 * transform and a values array. translate, scale, rotate, rotateZ, multiplyMatrix and
 * transformRect change builder. push saves a copy of builder and resets it; pop drops the top
 * entry into a pool that later pushes reuse. flush recomputes matrix only when a flag says
 * something changed.
 */
package unnamed;

import java.util.ArrayList;

public class MatrixStack {
   public GlContext glContext;
   /**
    * This is the result of flush, valid only after flush has been called since the last change.
    */
   public Matrix4 matrix = new Matrix4().setIdentity();
   public float[] values = new float[16];
   public Matrix4 transform;
   public Matrix4 builder;
   public Matrix4 accumulated;
   public ArrayList<Matrix4> stack;
   public ArrayList<Matrix4> pool;
   /**
    * stackChanged forces flush to rebuild accumulated. needsUpdate starts true, so the first flush
    * always computes. dirty marks a change to builder.
    */
   public boolean stackChanged;
   public boolean needsUpdate;
   public boolean dirty;

   public MatrixStack(GlContext glContext) {
      this.transform = (new Matrix4()).setIdentity();
      this.builder = (new Matrix4()).setIdentity();
      this.accumulated = (new Matrix4()).setIdentity();
      this.stack = new ArrayList<>();
      this.pool = new ArrayList<>();
      this.needsUpdate = true;
      this.glContext = glContext;
   }

   public Matrix4 obtainMatrix() {
      int size = this.pool.size();
      // Takes the last pooled matrix when the pool has one, avoiding a new allocation.
      return size == 0?new Matrix4():this.pool.remove(size - 1);
   }

   public void reset() {
      this.restore();
   }

   public void restore() {
      this.invalidate();

      // Pops until the stack is empty, which returns every entry to the pool.
      while(this.pop()) {
         ;
      }

   }

   public boolean pop() {
      int size = this.stack.size();
      if(size == 0) {
         return false;
      } else {
         this.glContext.checkGlThread();
         this.stackChanged = true;
         this.pool.add(this.stack.remove(size - 1));
         // Any builder changes made since the last push are discarded.
         this.builder.setIdentity();
         return true;
      }
   }

   public void push() {
      this.glContext.checkGlThread();
      // A copy is stored, so resetting builder afterwards leaves the saved entry intact.
      this.stack.add(this.obtainMatrix().set(this.builder));
      this.builder.setIdentity();
      this.stackChanged = true;
      this.dirty = true;
   }

   public void translate(double dx, double dy) {
      this.builder.translate(dx, dy, 0.0D);
      this.dirty = true;
   }

   public void scale(double dx, double dy) {
      this.glContext.checkGlThread();
      this.builder.scale(dx, dy, 1.0D);
      this.dirty = true;
   }

   public void multiplyMatrix(double m00, double m01, double m02, double m03, double m10, double m11, double m12, double m13, double m20, double m21, double m22, double m23, double m30, double m31, double m32, double m33) {
      this.glContext.checkGlThread();
      this.builder.multiply(m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33);
      this.dirty = true;
   }

   public void invalidate() {
      this.glContext.checkGlThread();
      this.builder.setIdentity();
      this.dirty = true;
   }

   public void flush() {
      // Recomputes only when stackChanged, needsUpdate or dirty is set. The stack product is
      // rebuilt only if the stack changed.
      if(this.stackChanged || this.needsUpdate || this.dirty) {
         this.needsUpdate = false;
         this.dirty = false;
         if(this.stackChanged) {
            this.stackChanged = false;
            this.accumulated.setIdentity();

            // Goes from the most recently pushed entry down to the first.
            for(int i = this.stack.size() - 1; i >= 0; --i) {
               this.accumulated.multiply(this.stack.get(i));
            }
         }

         // The product is formed in this order: builder, accumulated stack, transform, values.
         this.matrix.setIdentity();
         this.matrix.multiply(this.builder);
         this.matrix.multiply(this.accumulated);
         this.matrix.multiply(this.transform);
         this.matrix.multiply(this.values);
      }
   }

   public void rotate(double angle) {
      this.glContext.checkGlThread();
      this.builder.rotate(angle);
      this.dirty = true;
   }

   public void transformRect(double x, double y, double width, double height, double pivotx, double pivoty, double rotation, double srcWidth, double srcHeight) {
      this.glContext.checkGlThread();
      // A negative ratio means a flip. Example: width -20 with srcWidth 10 gives sx -2, which
      // becomes sx 2, signx -1 and flipx true.
      double sx = width / srcWidth;
      double sy = height / srcHeight;
      double signx = 1.0D;
      double signy = 1.0D;
      boolean flipx = false;
      boolean flipy = false;
      if(sx < 0.0D) {
         signx = -1.0D;
         sx = -sx;
         flipx = true;
      }

      if(sy < 0.0D) {
         signy = -1.0D;
         sy = -sy;
         flipy = true;
      }

      // The pivot is a fraction of the destination size; when flipped, it is shifted by half the
      // size.
      double dx = pivotx * width;
      double dy = pivoty * height;
      if(flipx || flipy) {
         dx -= width / 2.0D;
         dy -= height / 2.0D;
         this.translate(-width / 2.0D, -height / 2.0D);
      }

      double rcos = Math.cos(rotation);
      double rsin = Math.sin(rotation);
      // builder is replaced, not multiplied: rotation times scale (with sign) fills the upper 2x2,
      // and the translation puts the pivot at (x, y). Example: rotation 0 and scale 1 give a
      // translation of (x - dx, y - dy).
      this.builder.set(rcos * sx * signx, rsin * sx * signx, 0.0D, 0.0D, -rsin * sy * signy, rcos * sy * signy, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 0.0D, x - dx * sx * rcos + rsin * sy * dy, y - dx * sx * rsin - rcos * sy * dy, 0.0D, 1.0D);
      this.dirty = true;
   }

   public void rotateZ(double angle) {
      this.glContext.checkGlThread();
      this.builder.rotateZ(angle);
      this.dirty = true;
   }

   public void multiply(Matrix4 matrix) {
      this.glContext.checkGlThread();
      // Replaces the transform instead of composing with it.
      this.transform.set(matrix);
      this.needsUpdate = true;
   }
}
