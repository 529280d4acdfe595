// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// This is one page of a list, with the way to the next page.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Paginator<T> {
  static final int PAGE_SIZE = 50;
  private final List<T> all;
  private final int from;

  Paginator(List<T> all, int from) {
    this.all = all;
    this.from = from;
  }

  public List<T> getItems() {
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
  }

  public int getPageSize() {
    return PAGE_SIZE;
  }

  public boolean hasNextPage() {
    return from + PAGE_SIZE < all.size();
  }

  public void requestNextPage(CallbackListener<Paginator<T>> listener) {
    Paginator<T> next = new Paginator<>(all, from + PAGE_SIZE);
    ChatClient.post(() -> listener.onSuccess(next));
  }
}
