// Stand-in for Play services Api: names an API.
package apisupport;

public final class ApiDescriptor {
    public final String name;

    public ApiDescriptor(String name) {
        this.name = name;
    }
}
