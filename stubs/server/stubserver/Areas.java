/*
 * Stand-in for the app's backend: the one place where the areas' methods are registered. An area
 * adds its own file (XxxArea implements Area) and its line here.
 */
package stubserver;

import java.util.Arrays;
import java.util.List;

final class Areas {

    private Areas() {
    }

    static List<Area> all() {
        return Arrays.<Area>asList(
                new AccountArea(),
                new BookArea(),
                new RoadsideArea(),
                new PhotoArea(),
                new GoodsArea(),
                new HomeArea(),
                new ChatArea(),
                new TourArea(),
                new MemoryArea(),
                new JigsawArea(),
                new MateArea(),
                new LibraryArea(),
                new PlaceArea(),
                new VideoArea(),
                new UserArea()
        );
    }
}
