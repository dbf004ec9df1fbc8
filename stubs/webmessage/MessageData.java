// Stand-in for AndroidX webkit WebMessageCompat: the data and its type (0 string, 1 array buffer).
package webmessage;

public class MessageData {
    public String data;
    public int type;

    public MessageData() {
    }

    public MessageData(String data) {
        this.data = data;
    }
}
