package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

/**
 * Stand-in for the platform's PDF renderer, which Robolectric does not have: a shadow of
 * PdfRenderer and its Page that hands on to Apache PDFBox to count, size and render the pages. The
 * start command and the tests register both shadows.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor is read from where it stands, like the platform's renderer.
        try (InputStream in = new FileInputStream(input.getFileDescriptor())) {
            document = PDDocument.load(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    /**
     * Unlike the platform, which throws when the index is out of range or another page is still
     * open, this opens any page with no check.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) throws ReflectiveOperationException {
        Constructor<PdfRenderer.Page> constructor = PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(realRenderer, index);
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    /**
     * A page sized in points, as the platform gives it, rendered over what the bitmap holds.
     */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
            this.renderer = Shadow.extract(outer);
            this.index = index;
        }

        private PDRectangle box() {
            return renderer.document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /**
         * The clip, transform and render mode are ignored, unlike the platform; the page is scaled
         * to the bitmap's width and drawn from its top-left corner.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            float scale = destination.getWidth() / box().getWidth();
            BufferedImage image = new PDFRenderer(renderer.document).renderImage(index, scale, ImageType.ARGB);
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            Bitmap page = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            new Canvas(destination).drawBitmap(page, 0, 0, null);
        }

        @Implementation
        protected void close() {
        }
    }
}
