/*
 * Panel inside VisorImagenes' jPanel1 that shows the chosen image at a zoom factor, and prints it.
 */
package renmeFen;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CuadroImagen extends JPanel implements Printable {

    private Image imagen;
    /**
     * Zoom factor applied to the image's own size for display; printing ignores it.
     */
    double escala = 1.0;

    public CuadroImagen() {
        setBackground(java.awt.Color.white);
    }

    /** Shows the image file at the given path, at its own size. */
    public void setImagen(String ruta) {
        // ImageIcon finishes loading the file before returning, so the image's size is known when
        // ajustar reads it.
        setImagen2(new ImageIcon(ruta));
    }

    public void setImagen2(ImageIcon icono) {
        imagen = icono.getImage();
        escala = 1.0;
        ajustar();
    }

    public void aumentar() {
        // Each step multiplies or divides by 1.25, so one aumentar followed by one disminuir
        // returns to the same scale. Two aumentar calls make an 800-pixel-wide image 1250 pixels
        // wide.
        escala = escala * 1.25;
        ajustar();
    }

    public void disminuir() {
        escala = escala / 1.25;
        ajustar();
    }

    private void ajustar() {
        // An image must already be set, because its width and height are read here. The parent
        // gets the same preferred size, so the container holding this panel is laid out at the
        // zoomed size.
        Dimension tamano = new Dimension((int) (imagen.getWidth(null) * escala), (int) (imagen.getHeight(null) * escala));
        setPreferredSize(tamano);
        if (getParent() != null) {
            getParent().setPreferredSize(tamano);
            getParent().revalidate();
        }
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (imagen != null) {
            g.drawImage(imagen, 0, 0, (int) (imagen.getWidth(null) * escala), (int) (imagen.getHeight(null) * escala), this);
        }
    }

    /** Prints the image, scaled down to fit the page when it is larger. */
    public void imprimir() {
        PrinterJob trabajo = PrinterJob.getPrinterJob();
        trabajo.setPrintable(this);
        if (trabajo.printDialog()) {
            try {
                trabajo.print();
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
    }

    @Override
    public int print(Graphics g, PageFormat formato, int pagina) {
        // Only page 0 exists, so the job prints a single page; with no image it prints nothing.
        if (pagina > 0 || imagen == null) {
            return NO_SUCH_PAGE;
        }
        int w = imagen.getWidth(null), h = imagen.getHeight(null);
        // The factor is capped at 1, so images are never enlarged. A 1200 by 900 image on a 468 by
        // 648 imageable area gets min(0.39, 0.72) = 0.39 and prints at about 468 by 351.
        double ajuste = Math.min(1.0, Math.min(formato.getImageableWidth() / w, formato.getImageableHeight() / h));
        Graphics2D g2 = (Graphics2D) g;
        // Moving the origin to the imageable corner keeps the image off the page's unprintable
        // margins.
        g2.translate(formato.getImageableX(), formato.getImageableY());
        g2.drawImage(imagen, 0, 0, (int) (w * ajuste), (int) (h * ajuste), null);
        return PAGE_EXISTS;
    }
}
