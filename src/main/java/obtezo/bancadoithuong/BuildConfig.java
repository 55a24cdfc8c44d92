package obtezo.bancadoithuong;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
