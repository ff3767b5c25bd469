/**
 * What CanvasItems are laid out in.
 */
public interface LayoutHost {

}
