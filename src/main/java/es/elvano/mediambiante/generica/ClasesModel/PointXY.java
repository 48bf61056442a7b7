package es.elvano.mediambiante.generica.ClasesModel;

/**
 * A point on a plane (for example UTM easting and northing, in metres).
 */
public class PointXY {
    private final double x;
    private final double y;

    public PointXY(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
