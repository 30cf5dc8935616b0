package unnamed;

public final class DatabaseOpener implements Callback {
    public final int kind;
    public final ConnectionFactory factory;
    public final String fileName;

    public DatabaseOpener(ConnectionFactory factory, String fileName, int i) {
        this.kind = i;
        this.factory = factory;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sets query_only on the new connection, so writes through it fail. Every other
        // kind opens an ordinary connection.
        switch (this.kind) {
            case 0:
                ConnectionFactory connectionFactory = this.factory;
                String name = this.fileName;
                SqlConnection connection = connectionFactory.open(name);
                SqlUtil.execute("PRAGMA query_only = 1", connection);
                return connection;
            default:
                return this.factory.open(this.fileName);
        }
    }
}
