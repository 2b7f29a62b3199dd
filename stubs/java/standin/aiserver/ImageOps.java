/*
 * Stands in for the AI server's image models with plain pixel operations that each compute a
 * result from the input pixels. read decodes bytes into an RGB image, one of the effect methods
 * transforms it, and write encodes it again; animate instead returns the encoded GIF bytes itself.
 * The effects work on packed 0xRRGGBB ints through the private pixels, image, channel and rgb
 * helpers.
 */
package standin.aiserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Part of the AI server stand-in (AiServer): the plain image operations that take the place of
 * the AI models, which can't be had. Each one computes its result from the input pixels.
 */
final class ImageOps {

    private ImageOps() {
    }

    /** Decodes an image file (JPEG, PNG, ...) into RGB pixels. */
    static BufferedImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("not an image");
        }
        // Redrawing at the same size turns any decoded type into TYPE_INT_RGB and drops alpha, so
        // the packed-int helpers always see 24-bit colour.
        return scaled(image, image.getWidth(), image.getHeight());
    }

    static byte[] write(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Enhance: per-channel contrast stretch between the 1st and 99th percentile; upscale doubles the size. */
    static BufferedImage enhance(BufferedImage src, boolean upscale) {
        int[] px = pixels(src);
        int[][] histogram = new int[3][256];
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                histogram[c][channel(p, c)]++;
            }
        }
        int[][] map = new int[3][256];
        for (int c = 0; c < 3; c++) {
            // The two ranks cut off the darkest and lightest hundredth: with 10,000 pixels, low is
            // the level where the count passes rank 100 and high where it passes rank 9,899.
            int low = percentile(histogram[c], px.length / 100);
            int high = percentile(histogram[c], px.length - 1 - px.length / 100);
            // a narrow range is stretched at most fourfold, so that noise is not blown up
            int span = Math.max(high - low, 64);
            for (int v = 0; v < 256; v++) {
                // Example: with low 50 and high 80 the span is raised to 64, so level 82 maps to
                // (82 - 50) * 255 / 64 = 127, and levels below 50 clamp to 0.
                map[c][v] = clamp((v - low) * 255 / span);
            }
        }
        for (int i = 0; i < px.length; i++) {
            px[i] = rgb(map[0][channel(px[i], 0)], map[1][channel(px[i], 1)], map[2][channel(px[i], 2)]);
        }
        BufferedImage out = image(px, src.getWidth(), src.getHeight());
        return upscale ? scaled(out, out.getWidth() * 2, out.getHeight() * 2) : out;
    }

    /** Colorize: the brightness of each pixel mapped onto a gradient from cool shadows to warm lights. */
    static BufferedImage colorize(BufferedImage src) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int l = luminance(px[i]);
            px[i] = rgb(clamp(30 + l * 235 / 255), clamp(25 + l * 205 / 255), clamp(45 + l * 150 / 255));
        }
        return image(px, src.getWidth(), src.getHeight());
    }

    /** Descratch: a 3x3 median filter on each channel. */
    static BufferedImage descratch(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        int[] out = new int[px.length];
        int[] window = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] median = new int[3];
                for (int c = 0; c < 3; c++) {
                    int n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int sx = Math.min(w - 1, Math.max(0, x + dx));
                            int sy = Math.min(h - 1, Math.max(0, y + dy));
                            window[n++] = channel(px[sy * w + sx], c);
                        }
                    }
                    Arrays.sort(window);
                    median[c] = window[4];
                }
                out[y * w + x] = rgb(median[0], median[1], median[2]);
            }
        }
        return image(out, w, h);
    }

    /** Face beauty: a 5x5 blur mixed in by smoothing, then lightened by whitening (both 0..1). */
    static BufferedImage beauty(BufferedImage src, double smoothing, double whitening) {
        float[] kernel = new float[25];
        Arrays.fill(kernel, 1f / 25);
        int[] blurred = pixels(new ConvolveOp(new Kernel(5, 5, kernel), ConvolveOp.EDGE_NO_OP, null).filter(src, null));
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int[] v = new int[3];
            for (int c = 0; c < 3; c++) {
                double smooth = channel(px[i], c) * (1 - smoothing) + channel(blurred[i], c) * smoothing;
                v[c] = clamp((int) Math.round(smooth + (255 - smooth) * whitening * 0.4));
            }
            px[i] = rgb(v[0], v[1], v[2]);
        }
        return image(px, src.getWidth(), src.getHeight());
    }

    /**
     * Remove: the area where the mask is light is filled from its border inwards, each pixel
     * taking the mean of its already known neighbours.
     */
    static BufferedImage remove(BufferedImage src, BufferedImage mask) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        int[] maskPx = pixels(scaled(mask, w, h));
        boolean[] unknown = new boolean[px.length];
        List<Integer> front = new ArrayList<>();
        for (int i = 0; i < px.length; i++) {
            unknown[i] = luminance(maskPx[i]) > 127;
        }
        for (int i = 0; i < px.length; i++) {
            if (unknown[i] && knownNeighbours(unknown, i, w, h) > 0) {
                front.add(i);
            }
        }
        boolean[] queued = new boolean[px.length];
        for (int i : front) {
            queued[i] = true;
        }
        while (!front.isEmpty()) {
            // All colours of a ring are computed before any is written back, so each ring pixel
            // averages only pixels known before that ring.
            int[] colors = new int[front.size()];
            for (int f = 0; f < front.size(); f++) {
                colors[f] = meanOfKnown(px, unknown, front.get(f), w, h);
            }
            List<Integer> next = new ArrayList<>();
            for (int f = 0; f < front.size(); f++) {
                px[front.get(f)] = colors[f];
                unknown[front.get(f)] = false;
            }
            for (int i : front) {
                for (int n : neighbours(i, w, h)) {
                    if (n >= 0 && unknown[n] && !queued[n]) {
                        queued[n] = true;
                        next.add(n);
                    }
                }
            }
            front = next;
        }
        return image(px, w, h);
    }

    /**
     * Avatar: a square crop of the photo in one of three looks (posterised, pencil, tinted),
     * washed with a colour; look and colour follow from the style id. Each step closer crops a
     * tenth tighter round the middle.
     */
    static BufferedImage avatar(BufferedImage src, String style, int closer) {
        int side = Math.min(src.getWidth(), src.getHeight()) * (10 - closer) / 10;
        BufferedImage square = scaled(src.getSubimage((src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side), 512, 512);
        int hash = style.hashCode();
        int look = Math.floorMod(hash, 3);
        int wash = Color.HSBtoRGB(Math.floorMod(hash / 3 * 137, 360) / 360f, 0.5f, 1f);
        int[] px = pixels(look == 2 ? colorize(square) : square);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int v;
            if (look == 0) {
                // posterised to four levels a channel
                v = rgb(channel(px[i], 0) / 64 * 85, channel(px[i], 1) / 64 * 85, channel(px[i], 2) / 64 * 85);
            } else if (look == 1) {
                // pencil: light where the brightness changes little
                int right = (i + 1) % 512 == 0 ? i : i + 1;
                int below = i + 512 >= px.length ? i : i + 512;
                int edge = Math.abs(luminance(px[i]) - luminance(px[right])) + Math.abs(luminance(px[i]) - luminance(px[below]));
                int gray = clamp(255 - edge * 4);
                v = rgb(gray, gray, gray);
            } else {
                v = px[i];
            }
            out[i] = rgb(channel(v, 0) * channel(wash, 0) / 255, channel(v, 1) * channel(wash, 1) / 255, channel(v, 2) * channel(wash, 2) / 255);
        }
        return image(out, 512, 512);
    }

    /** Animate: a looping GIF of the photo slowly zooming in and out (12 frames, 0.1 s each). */
    static byte[] animate(BufferedImage src) throws IOException {
        double fit = Math.min(1.0, 360.0 / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) (src.getWidth() * fit));
        int h = Math.max(1, (int) (src.getHeight() * fit));
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB), param);
        String format = metadata.getNativeMetadataFormatName();
        IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
        IIOMetadataNode control = child(root, "GraphicControlExtension");
        control.setAttribute("disposalMethod", "none");
        control.setAttribute("userInputFlag", "FALSE");
        control.setAttribute("transparentColorFlag", "FALSE");
        control.setAttribute("delayTime", "10");
        control.setAttribute("transparentColorIndex", "0");
        IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
        loop.setAttribute("applicationID", "NETSCAPE");
        loop.setAttribute("authenticationCode", "2.0");
        loop.setUserObject(new byte[]{1, 0, 0});
        child(root, "ApplicationExtensions").appendChild(loop);
        metadata.setFromTree(format, root);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int f = 0; f < 12; f++) {
                // Zoom climbs by 0.02 a frame from 1.00 at frame 0 to 1.12 at frame 6, then falls
                // back to 1.02 at frame 11, so the loop closes smoothly.
                double zoom = 1 + 0.02 * (f < 6 ? f : 12 - f);
                int cw = (int) (src.getWidth() / zoom);
                int ch = (int) (src.getHeight() / zoom);
                BufferedImage crop = src.getSubimage((src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
                writer.writeToSequence(new IIOImage(scaled(crop, w, h), null, metadata), param);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }

    private static IIOMetadataNode child(IIOMetadataNode parent, String name) {
        for (int i = 0; i < parent.getLength(); i++) {
            if (parent.item(i).getNodeName().equals(name)) {
                return (IIOMetadataNode) parent.item(i);
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        parent.appendChild(node);
        return node;
    }

    private static int[] neighbours(int i, int w, int h) {
        int x = i % w;
        int y = i / w;
        return new int[]{x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
    }

    private static int knownNeighbours(boolean[] unknown, int i, int w, int h) {
        int count = 0;
        for (int n : neighbours(i, w, h)) {
            if (n >= 0 && !unknown[n]) {
                count++;
            }
        }
        return count;
    }

    private static int meanOfKnown(int[] px, boolean[] unknown, int i, int w, int h) {
        int[] sum = new int[3];
        int count = 0;
        for (int n : neighbours(i, w, h)) {
            if (n >= 0 && !unknown[n]) {
                for (int c = 0; c < 3; c++) {
                    sum[c] += channel(px[n], c);
                }
                count++;
            }
        }
        return rgb(sum[0] / count, sum[1] / count, sum[2] / count);
    }

    private static int percentile(int[] histogram, int rank) {
        int seen = 0;
        for (int v = 0; v < 256; v++) {
            seen += histogram[v];
            if (seen > rank) {
                return v;
            }
        }
        return 255;
    }

    private static BufferedImage scaled(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private static BufferedImage image(int[] px, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    private static int channel(int p, int c) {
        return (p >> (16 - 8 * c)) & 0xff;
    }

    private static int rgb(int r, int g, int b) {
        return (r << 16) | (g << 8) | b;
    }

    private static int luminance(int p) {
        return (channel(p, 0) * 299 + channel(p, 1) * 587 + channel(p, 2) * 114) / 1000;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
