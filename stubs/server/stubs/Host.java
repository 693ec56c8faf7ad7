// Stand-in servers: one host the app talks to.
package stubs;

import java.io.IOException;

interface Host {
    void handle(Exchange ex) throws IOException;
}
