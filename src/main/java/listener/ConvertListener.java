package listener;

/**
 * Receives what PdfPageRenderTask converts.
 */
public interface ConvertListener {
}
