package lanmerel.tv.json;

public final class R {
}
