/*
 * Thread that gathers local data into one payload, posts it to url and reports progress through a
 * ValueListener. run builds "gta_data=" followed by tag-wrapped username and id when settings
 * exist, then the games, guesses, locations and players from DataExporter, calling setText after
 * each part. The reply is searched for an error between <er> and </er>. An empty or absent error
 * ends with setEnabled(true), and any other error with setEnabled(false). Call start() so the post
 * runs off the caller's thread.
 */
package unnamed;

public final class HttpWorker extends Thread
  {
    private String url;
    private ValueListener listener;

    public HttpWorker (final ValueListener listener, String url)
    {
      this.url = "";
      this.listener = listener;
      this.url = url;
    }

    public void run ()
    {
      final StringBuffer b = new StringBuffer ();
      b.append ("gta_data=");

      // The settings store is closed in both branches before the export steps run.
      final SettingsStore store = new SettingsStore ();
      store.initialize ();
      final Settings profile = store.loadSettings ();

      // With no saved settings, the payload has no username or id, only gta_data= and the exported
      // data.
      if (profile == null)
        store.closeStore ();

      else
        {
          b.append ("<username>");
          b.append (profile.username);
          b.append ("</username>");
          b.append ("<id>");
          b.append (profile.hash);
          b.append ("</id>");
          System.out.println ("------------------------------");
          System.out.println ("------Unique ID generation-----");
          System.out.println ("------------------------------");
          System.out.println (b);
          System.out.println ("------------------------------");
          store.closeStore ();
        }

      listener.setText ("Uniqe id generation OK");
      DataExporter.appendGames (b);
      listener.setText ("Game generation OK");
      DataExporter.appendGuesses (b);
      listener.setText ("Guess generation OK");
      DataExporter.appendLocations (b);
      listener.setText ("Location generation OK");
      DataExporter.appendPlayers (b);
      listener.setText ("Player generation OK");

      final String msg = b.toString ();

      ///
      /// Send message
      ///
      new HttpPoster ();
      System.out.println ("------------------------");
      System.out.println ("MESSAGE TO WEB SERVICE");
      System.out.println ("------------------------");
      System.out.println (msg);
      System.out.println ("---------END------------");

      // The url comes from the constructor, and the reply is the only input to the success check.
      String webmsg = HttpPoster.post (url, msg);

      System.out.println ("------------------------");
      System.out.println ("MESSAGE FROM WEB SERVICE");
      System.out.println ("------------------------");
      System.out.println (webmsg);
      System.out.println ("---------END------------");

      // Text between <er> and </er>, or "" when either tag is missing
      String errorMsg;
      final int start = webmsg.indexOf ("<er>");

      if (start == -1)
        errorMsg = "";

      else
        {
          // For the reply <r><er>bad</er></r>, start is 3 and end is 10, so the substring from 7
          // to 10 gives "bad" and the sync is reported as failed.
          final int end = webmsg.indexOf ("</er>");

          if (end == -1)
            errorMsg = "";

          else
            errorMsg = webmsg.substring (start + "<er>".length (), end);
        }

      final boolean completed;

      // An empty error, whether from <er></er> or from a missing tag, counts as success.
      if (errorMsg.length () != 0)
        {
          listener.setText ("Error occurred during synchronize");
          completed = false;
        }

      else
        {
          listener.setText ("Synchronization complete");
          completed = true;
        }

      if (completed)
        listener.setEnabled (true);

      else
        listener.setEnabled (false);
    }

  }
