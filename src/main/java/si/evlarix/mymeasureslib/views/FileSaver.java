package si.evlarix.mymeasureslib.views;

import java.io.IOException;

public class FileSaver {

    /**
     * Nothing is held, so closing has no effect and never throws.
     */
    public void close() throws IOException {
    }
}
