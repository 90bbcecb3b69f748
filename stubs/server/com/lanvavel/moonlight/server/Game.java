/*
 * Stand-in for the game's server (not rebuilt): the state it keeps in memory (accounts, keys,
 * wallets, story progress, purchases) and the rules of each call, answered from that state.
 */
package com.lanvavel.moonlight.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;

/**
 * The state is the seed's JSON, changed in place. Story progress is kept per account and storyline
 * as {"episode", "moment", "started", "played": {episodeId: times}, "replay": saved progress}; a
 * moment index past an episode's last moment is its end (a null moment).
 */
final class Game {
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final JsonObject s;
    private final long created = System.currentTimeMillis();
    private final int main;
    private int nextTransaction = 1;
    /** The notifications of the call being answered, sent in its meta. */
    JsonArray notifications = new JsonArray();

    Game(JsonObject seed) {
        s = seed;
        main = s.get("mainStoryline").getAsInt();
    }

    JsonElement call(String method, String path, Map<String, String> h, Map<String, String> f) {
        JsonObject a;
        switch (method + " " + path) {
            case "POST session/login" -> {
                a = find(s.getAsJsonArray("accounts"), "email", field(f, "email"));
                if (a == null) throw new ApiError("404", "No account uses this email");
                if (!field(f, "password").equals(str(a, "password"))) throw new ApiError("401", "Wrong password");
                return session(a);
            }
            case "POST session/login/facebook" -> {
                a = find(s.getAsJsonArray("accounts"), "facebookId", field(f, "facebookId"));
                if (a == null) throw new ApiError("404", "No account is linked to this Facebook account");
                return session(a);
            }
            case "POST session/register/fast" -> {
                return session(newAccount(field(f, "firstName"), f));
            }
            case "POST session/register/facebook" -> {
                facebookFree(field(f, "facebookId"));
                if (f.get("email") != null) emailFree(f.get("email"));
                a = newAccount(f.get("firstName"), f);
                a.addProperty("facebookId", f.get("facebookId"));
                a.addProperty("email", f.get("email"));
                return session(a);
            }
            case "POST session/register" -> {
                emailFree(field(f, "email"));
                a = newAccount(null, f);
                a.addProperty("email", f.get("email"));
                a.addProperty("password", field(f, "password"));
                return session(a);
            }
            case "POST session/register/complete" -> {
                a = auth(h);
                emailFree(field(f, "email"));
                a.addProperty("email", f.get("email"));
                a.addProperty("password", field(f, "password"));
                return session(a);
            }
            case "POST session/register/complete/facebook", "POST facebook/link" -> {
                a = auth(h);
                facebookFree(field(f, "facebookId"));
                if (f.get("email") != null && str(a, "email") == null) {
                    emailFree(f.get("email"));
                    a.addProperty("email", f.get("email"));
                }
                a.addProperty("facebookId", f.get("facebookId"));
                return session(a);
            }
            case "POST session/check-email" -> {
                emailFree(field(f, "email"));
                return JsonNull.INSTANCE;
            }
            case "POST session/forgotten-password" -> {
                if (find(s.getAsJsonArray("accounts"), "email", field(f, "email")) == null) {
                    throw new ApiError("404", "No account uses this email");
                }
                return JsonNull.INSTANCE;
            }
            case "POST session/logout" -> {
                auth(h);
                return JsonNull.INSTANCE;
            }
            case "GET user" -> {
                a = auth(h);
                announceEvents(a);
                return session(a);
            }
            case "POST facebook/unlink" -> {
                a = auth(h);
                if (str(a, "facebookId") == null) throw new ApiError("400", "No Facebook account is linked");
                if (str(a, "password") == null) throw new ApiError("400", "Choose a password before unlinking Facebook");
                a.add("facebookId", JsonNull.INSTANCE);
                return JsonNull.INSTANCE;
            }
            case "PUT account" -> {
                auth(h).addProperty("firstname", field(f, "firstname"));
                return JsonNull.INSTANCE;
            }
            case "PUT account/password" -> {
                a = auth(h);
                identity(a, f.get("oldPassword"), f.get("accessToken"));
                a.addProperty("password", field(f, "newPassword"));
                return JsonNull.INSTANCE;
            }
            case "PUT account/email" -> {
                a = auth(h);
                identity(a, f.get("password"), f.get("accessToken"));
                emailFree(field(f, "email"));
                a.addProperty("email", f.get("email"));
                return JsonNull.INSTANCE;
            }
            case "DELETE account" -> {
                s.getAsJsonArray("accounts").remove(auth(h));
                return JsonNull.INSTANCE;
            }
            case "PUT account/avatar" -> {
                auth(h).addProperty("avatar", Integer.parseInt(field(f, "avatar")));
                return JsonNull.INSTANCE;
            }
            case "GET story", "POST story/episode/start", "POST story/end", "POST story/move", "POST story/talk" -> {
                return story(auth(h), storyline(h), path, f);
            }
            case "GET story/report" -> {
                return report(auth(h), storyline(h));
            }
            case "POST replay/episode" -> {
                return replay(auth(h), storyline(h), Integer.parseInt(field(f, "episodeId")));
            }
            case "POST replay/intro" -> {
                restart(auth(h), 1);
                return JsonNull.INSTANCE;
            }
            case "POST replay/storyline" -> {
                restart(auth(h), num(storyline(h), "id"));
                return JsonNull.INSTANCE;
            }
            case "GET pictures/album" -> {
                return album(auth(h), storyline(h));
            }
            case "GET npcs" -> {
                return publicNpcs(h);
            }
            case "GET npcs/intro" -> {
                return live2dNpcs(1);
            }
            case "GET npcs/story" -> {
                // The intro leads into the main storyline, whose characters must be ready when it ends
                int sid = num(storyline(h), "id");
                return sid == 1 ? live2dNpcs(1, main) : live2dNpcs(sid);
            }
            case "GET storylines" -> {
                JsonArray storylines = new JsonArray();
                for (JsonElement storyline : s.getAsJsonArray("storylines")) {
                    JsonObject npc = byId("npcs", storyline.getAsJsonObject().get("npc"));
                    if (npc != null) storylines.add(obj("npc", npc));
                }
                return storylines;
            }
            case "GET support/faq" -> {
                return s.get("faq");
            }
            case "POST support/question" -> {
                auth(h);
                return question(Integer.parseInt(field(f, "questionId")));
            }
            case "POST marketing/free-level" -> {
                a = auth(h);
                if (!a.get("freeLevel").getAsBoolean()) throw new ApiError("403", "The free level was already taken");
                a.addProperty("freeLevel", false);
                credit(a, main, num(defaults(), "freeLevelAmount"));
                JsonArray marketing = new JsonArray();
                marketing.add(marketing(a));
                return marketing;
            }
            case "POST marketing/ad-reward" -> {
                return adReward(auth(h), Integer.parseInt(field(f, "amount")));
            }
            case "GET marketing/bank/doubled-levels" -> {
                JsonArray levels = new JsonArray();
                for (JsonElement level : bank().getAsJsonArray("doubledLevels")) levels.add(obj("level", level));
                return levels;
            }
            case "POST bank/transaction" -> {
                return transaction(auth(h), f);
            }
            case "GET bank/bonus/levels" -> {
                auth(h);
                return obj("availableLevels", eventRunning() ? event().get("levels") : new JsonArray(), "neilAvailable", eventRunning());
            }
            case "GET bank/bonus/pending" -> {
                a = auth(h);
                JsonArray pending = new JsonArray();
                for (JsonElement bonus : list(a, "pendingBonuses")) pending.add(obj("transactionId", bonus.getAsJsonObject().get("transactionId")));
                return obj("neilBonusUsed", a.has("neilBonusUsed"), "pendingBonuses", pending,
                        "dates", obj("start", eventTime("startHours"), "end", eventTime("endHours")));
            }
            case "POST bank/bonus/credit" -> {
                return creditBonus(auth(h), Integer.parseInt(field(f, "transactionId")), field(f, "storyline"));
            }
            default -> throw new ApiError("404", "Unknown call " + method + " " + path);
        }
    }

    String page(String name) {
        return s.getAsJsonObject("pages").get(name).getAsString();
    }

    /** Whether {type}/{id}-{security}.mp3 names a music or sound of the seed. */
    boolean hasSound(String type, String idAndSecurity) {
        for (String list : new String[]{"musics", "sounds"}) {
            for (JsonElement sound : s.getAsJsonArray(list)) {
                JsonObject o = sound.getAsJsonObject();
                if (type.equals(str(o, "type")) && idAndSecurity.equals(num(o, "id") + "-" + str(o, "security"))) return true;
            }
        }
        return false;
    }

    /** The Live2D description of the NPC named {id}-{security}, or null. */
    JsonObject live2d(String idAndSecurity) {
        for (JsonElement emotion : s.getAsJsonArray("emotions")) {
            JsonObject npc = byId("npcs", emotion.getAsJsonObject().get("npc"));
            JsonElement live2d = emotion.getAsJsonObject().get("live2d");
            if (live2d != null && npc != null && idAndSecurity.equals(num(npc, "id") + "-" + str(npc, "security"))) {
                return live2d.getAsJsonObject();
            }
        }
        return null;
    }

    // Accounts

    private JsonObject auth(Map<String, String> h) {
        JsonObject a = account(h);
        if (a == null) throw new ApiError("401.1", "Please log in again");
        return a;
    }

    /** The account the request's keys belong to, or null. */
    private JsonObject account(Map<String, String> h) {
        for (JsonElement account : s.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            if (str(a, "publicKey").equals(h.get("x-public-key")) && str(a, "privateKey").equals(h.get("x-private-key"))) return a;
        }
        return null;
    }

    private JsonObject newAccount(String firstname, Map<String, String> f) {
        int id = 0;
        for (JsonElement account : s.getAsJsonArray("accounts")) id = Math.max(id, num(account.getAsJsonObject(), "id"));
        JsonObject wallets = new JsonObject();
        for (JsonElement storyline : s.getAsJsonArray("storylines")) {
            int sid = num(storyline.getAsJsonObject(), "id");
            if (!episodes(sid).isEmpty()) wallets.add(String.valueOf(sid), currencies(sid == main ? num(defaults(), "actionPoints") : 0));
        }
        JsonObject a = obj("id", id + 1, "firstname", firstname, "avatar", 0, "publicKey", UUID.randomUUID().toString(),
                "privateKey", UUID.randomUUID().toString(), "freeLevel", true, "wallets", wallets,
                "dialogPrice", f.get("dialogPrice") == null ? null : Integer.valueOf(f.get("dialogPrice")), "playerGroup", f.get("playerGroup"));
        s.getAsJsonArray("accounts").add(a);
        return a;
    }

    private JsonObject currencies(int actionPoints) {
        return obj("actionPoints", actionPoints, "maxDailyActionPoints", actionPoints > 0 ? num(defaults(), "maxDailyActionPoints") : 0,
                "bonusActionPoints", 0);
    }

    private void emailFree(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("400", "This email is not valid");
        if (find(s.getAsJsonArray("accounts"), "email", email) != null) throw new ApiError("409", "This email is already used");
    }

    /** The sign-in service isn't rebuilt: any token is taken as Facebook's word. */
    private void facebookFree(String facebookId) {
        if (find(s.getAsJsonArray("accounts"), "facebookId", facebookId) != null) {
            throw new ApiError("409", "This Facebook account is already linked");
        }
    }

    /**
     * A Facebook account may prove its login with a token (the app sends one instead of a password);
     * any other account with its password.
     */
    private void identity(JsonObject a, String password, String accessToken) {
        if (str(a, "facebookId") != null && accessToken != null && !accessToken.isEmpty()) return;
        if (str(a, "password") != null && !str(a, "password").equals(password)) throw new ApiError("401", "Wrong password");
        if (str(a, "password") == null && str(a, "facebookId") != null && (accessToken == null || accessToken.isEmpty())) {
            throw new ApiError("400", "Log in with Facebook again");
        }
    }

    private JsonObject session(JsonObject a) {
        JsonObject player = obj("id", num(a, "id"), "name", str(a, "firstname"), "avatar", num(a, "avatar"),
                "storylinesCurrencies", a.get("wallets"));
        JsonObject user = obj("id", num(a, "id"), "firstname", str(a, "firstname"), "hasPassword", str(a, "password") != null,
                "hasFacebookId", str(a, "facebookId") != null, "player", player, "authentification", obj("email", str(a, "email")));
        JsonArray states = new JsonArray();
        for (String sid : a.getAsJsonObject("wallets").keySet()) {
            JsonObject p = progress(a, Integer.parseInt(sid));
            states.add(obj("storylineId", Integer.parseInt(sid), "started", p.get("started")));
        }
        JsonArray marketing = new JsonArray();
        marketing.add(marketing(a));
        return obj("user", user, "userSession", obj("privateKey", str(a, "privateKey"), "publicKey", str(a, "publicKey")),
                "storylineStateList", states, "mainStory", new JsonObject(), "marketing", marketing, "registration", new JsonObject());
    }

    private JsonObject marketing(JsonObject a) {
        long last = a.has("lastAdReward") ? a.get("lastAdReward").getAsLong() : 0L;
        return obj("storyline", byId("storylines", new JsonPrimitive(main)), "freeLevel", a.get("freeLevel"),
                "freeLevelAmount", num(defaults(), "freeLevelAmount"), "nextAdReward", 0,
                "adRewardView", obj("elapsedMillis", System.currentTimeMillis() - last), "usedNewBuyerPacks", new JsonArray());
    }

    // Wallets

    private void charge(JsonObject a, int sid, int price) {
        if (price <= 0) return;
        if (wallet(a, sid).get("actionPoints").getAsInt() < price) throw new ApiError("402.1", "You have no action points left");
        credit(a, sid, -price);
    }

    /** The app keeps the main storyline's wallet, so only its changes are notified. */
    private void credit(JsonObject a, int sid, int change) {
        JsonObject wallet = wallet(a, sid);
        wallet.addProperty("actionPoints", wallet.get("actionPoints").getAsInt() + change);
        if (sid == main) {
            notifications.add(obj("type", "ActionPointNotification", "newAmount", wallet.get("actionPoints"), "change", change));
        }
    }

    private JsonObject wallet(JsonObject a, int sid) {
        JsonObject wallets = a.getAsJsonObject("wallets");
        if (!wallets.has(String.valueOf(sid))) wallets.add(String.valueOf(sid), currencies(0));
        return wallets.getAsJsonObject(String.valueOf(sid));
    }

    private JsonElement adReward(JsonObject a, int amount) {
        if (amount <= 0) throw new ApiError("400", "Nothing to reward");
        String today = LocalDate.now().toString();
        if (!today.equals(str(a, "adDay"))) {
            a.addProperty("adDay", today);
            a.addProperty("adCount", 0);
        }
        if (num(a, "adCount") >= num(defaults(), "adRewardsPerDay")) throw new ApiError("429.1", "You have watched all of today's videos");
        long now = System.currentTimeMillis();
        a.addProperty("adCount", num(a, "adCount") + 1);
        a.addProperty("lastAdReward", now);
        credit(a, main, amount);
        return new JsonPrimitive(now);
    }

    /** A purchase credits its product's action points, doubled when the doubled level is on offer. */
    private JsonElement transaction(JsonObject a, Map<String, String> f) {
        String product = field(f, "reference");
        if (!bank().getAsJsonObject("products").has(product)) throw new ApiError("404", "Unknown product");
        for (JsonElement order : list(a, "orders")) {
            if (order.getAsString().equals(field(f, "transaction"))) throw new ApiError("409", "This purchase was already credited");
        }
        list(a, "orders").add(f.get("transaction"));
        int level = bank().getAsJsonObject("products").get(product).getAsInt();
        credit(a, main, bank().getAsJsonArray("doubledLevels").contains(new JsonPrimitive(level * 2)) ? level * 2 : level);
        if (eventRunning() && event().getAsJsonArray("levels").contains(new JsonPrimitive(level))) {
            list(a, "pendingBonuses").add(obj("transactionId", nextTransaction, "amount", level * num(event(), "bonusPercent") / 100));
        }
        nextTransaction++;
        return JsonNull.INSTANCE;
    }

    private JsonElement creditBonus(JsonObject a, int transactionId, String slug) {
        JsonObject bonus = find(list(a, "pendingBonuses"), "transactionId", String.valueOf(transactionId));
        if (bonus == null) throw new ApiError("404", "No bonus is waiting for this purchase");
        JsonObject storyline = find(s.getAsJsonArray("storylines"), "slug", slug);
        if (storyline == null) throw new ApiError("404", "Unknown vampire");
        list(a, "pendingBonuses").remove(bonus);
        a.addProperty("neilBonusUsed", true);
        credit(a, num(storyline, "id"), num(bonus, "amount"));
        return session(a).getAsJsonObject("user").get("player");
    }

    // Story

    /** The storyline of the X-Storyline header, the main one without it. */
    private JsonObject storyline(Map<String, String> h) {
        JsonObject storyline = byId("storylines", new JsonPrimitive(h.getOrDefault("x-storyline", String.valueOf(main))));
        if (storyline == null) throw new ApiError("404", "Unknown storyline");
        return storyline;
    }

    private JsonObject progress(JsonObject a, int sid) {
        if (!a.has("progress")) a.add("progress", new JsonObject());
        JsonObject all = a.getAsJsonObject("progress");
        if (!all.has(String.valueOf(sid))) {
            JsonArray episodes = episodes(sid);
            all.add(String.valueOf(sid), obj("episode", episodes.isEmpty() ? 0 : num(episodes.get(0).getAsJsonObject(), "id"),
                    "moment", 0, "started", false, "played", new JsonObject()));
        }
        return all.getAsJsonObject(String.valueOf(sid));
    }

    private JsonObject story(JsonObject a, JsonObject storyline, String action, Map<String, String> f) {
        int sid = num(storyline, "id");
        if (episodes(sid).isEmpty()) throw new ApiError("404", "This storyline has no episode yet");
        JsonObject p = progress(a, sid);
        if (!p.get("started").getAsBoolean()) {
            p.addProperty("started", true);
            startEpisode(p, byId("episodes", p.get("episode")));
        }
        JsonObject episode = byId("episodes", p.get("episode"));
        JsonArray moments = episode.getAsJsonArray("moments");
        int index = num(p, "moment");
        JsonObject moment = index < moments.size() ? moments.get(index).getAsJsonObject() : null;
        if (moment == null && p.has("replay") && (action.equals("story") || action.equals("story/episode/start"))) {
            // A finished replay gives the player back the progress it interrupted
            JsonObject saved = p.remove("replay").getAsJsonObject();
            p.add("episode", saved.get("episode"));
            p.add("moment", saved.get("moment"));
            return render(p);
        }
        switch (action) {
            case "story/episode/start" -> {
                JsonObject next = moment == null ? nextEpisode(episode) : null;
                if (next == null) throw new ApiError("400", "There is no episode to start");
                startEpisode(p, next);
                return render(p);
            }
            case "story/end" -> {
                if (moment == null || !"scene".equals(str(moment, "type")) || !moment.getAsJsonArray("dialogs").isEmpty()) {
                    throw new ApiError("400", "This moment waits for another action");
                }
            }
            case "story/talk" -> {
                JsonObject dialog = moment == null || !"scene".equals(str(moment, "type")) ? null
                        : find(moment.getAsJsonArray("dialogs"), "id", field(f, "dialogId"));
                if (dialog == null) throw new ApiError("400", "This answer can't be given now");
                charge(a, sid, dialog.has("price") ? num(dialog, "price") : dialogPrice(a, storyline));
            }
            case "story/move" -> {
                JsonObject move = moment == null || !"place".equals(str(moment, "type")) ? null
                        : find(moment.getAsJsonArray("moves"), "place", field(f, "placeId"));
                if (move == null) throw new ApiError("400", "You can't go there now");
                charge(a, sid, dialogPrice(a, storyline));
            }
            default -> {
                return render(p);
            }
        }
        p.addProperty("moment", index + 1);
        if (index + 1 == moments.size()) {
            JsonObject played = p.getAsJsonObject("played");
            played.addProperty(String.valueOf(num(episode, "id")), num(played, String.valueOf(num(episode, "id"))) + 1);
        }
        return render(p);
    }

    /** A price set at registration replaces the price of the paying storylines. */
    private int dialogPrice(JsonObject a, JsonObject storyline) {
        return num(storyline, "dialogPrice") > 0 && a.has("dialogPrice") && !a.get("dialogPrice").isJsonNull()
                ? num(a, "dialogPrice") : num(storyline, "dialogPrice");
    }

    private void startEpisode(JsonObject p, JsonObject episode) {
        p.add("episode", episode.get("id"));
        p.addProperty("moment", 0);
        notifications.add(obj("type", "StartEpisodeNotification", "episode", episode(episode)));
    }

    private JsonObject nextEpisode(JsonObject episode) {
        for (JsonElement next : episodes(num(episode, "storyline"))) {
            if (num(next.getAsJsonObject(), "number") == num(episode, "number") + 1) return next.getAsJsonObject();
        }
        return null;
    }

    private JsonObject render(JsonObject p) {
        JsonObject episode = byId("episodes", p.get("episode"));
        JsonArray moments = episode.getAsJsonArray("moments");
        JsonObject data = obj("state", state(p, episode));
        if (num(p, "moment") >= moments.size()) {
            // The episode's music ends with it
            JsonObject next = p.has("replay") ? null : nextEpisode(episode);
            data.addProperty("type", "null");
            data.add("moment", obj("isReplay", p.has("replay"), "endEpisode", episode(episode), "nextEpisode", next == null ? null : episode(next)));
            return data;
        }
        JsonObject m = moments.get(num(p, "moment")).getAsJsonObject();
        data.add("music", byId("musics", episode.get("music")));
        data.addProperty("type", str(m, "type"));
        data.add("sound", byId("sounds", m.get("sound")));
        if ("place".equals(str(m, "type"))) {
            JsonArray moves = new JsonArray();
            for (JsonElement move : m.getAsJsonArray("moves")) {
                JsonObject o = move.getAsJsonObject();
                moves.add(obj("place", byId("places", o.get("place")), "x", o.get("x"), "y", o.get("y")));
            }
            data.add("moment", obj("place", byId("places", m.get("place")), "moves", moves));
            return data;
        }
        JsonArray actors = new JsonArray();
        for (JsonElement actor : list(m, "actors")) {
            JsonObject o = actor.getAsJsonObject();
            actors.add(obj("emotion", emotion(o.get("emotion")), "x", o.get("x"), "y", o.get("y"), "zIndex", 0));
        }
        JsonArray bubbles = new JsonArray();
        for (JsonElement text : m.getAsJsonArray("bubbles")) bubbles.add(obj("text", text));
        JsonArray dialogs = new JsonArray();
        for (JsonElement dialog : m.getAsJsonArray("dialogs")) {
            dialogs.add(obj("id", dialog.getAsJsonObject().get("id"), "response", dialog.getAsJsonObject().get("response")));
        }
        data.add("moment", obj("scene", obj("npc", byId("npcs", m.get("npc")), "actors", actors, "bubbles", bubbles),
                "dialogs", dialogs, "lastPlace", byId("places", m.get("place")), "povStyle", m.has("pov") ? obj("color", m.get("pov")) : null));
        return data;
    }

    private JsonObject emotion(JsonElement id) {
        JsonObject emotion = byId("emotions", id).deepCopy();
        emotion.add("npc", byId("npcs", emotion.get("npc")));
        return emotion;
    }

    private JsonElement replay(JsonObject a, JsonObject storyline, int episodeId) {
        JsonObject episode = byId("episodes", new JsonPrimitive(episodeId));
        if (episode == null || num(episode, "storyline") != num(storyline, "id")) throw new ApiError("404", "Unknown episode");
        JsonObject p = progress(a, num(storyline, "id"));
        if (num(p.getAsJsonObject("played"), String.valueOf(episodeId)) == 0) throw new ApiError("403", "This episode wasn't played yet");
        if (!p.has("replay")) p.add("replay", obj("episode", p.get("episode"), "moment", p.get("moment")));
        startEpisode(p, episode);
        return JsonNull.INSTANCE;
    }

    private void restart(JsonObject a, int sid) {
        JsonObject p = progress(a, sid);
        JsonArray episodes = episodes(sid);
        if (episodes.isEmpty()) throw new ApiError("404", "This storyline has no episode yet");
        p.add("episode", episodes.get(0).getAsJsonObject().get("id"));
        p.addProperty("moment", 0);
        p.addProperty("started", false);
        p.remove("replay");
    }

    private JsonObject report(JsonObject a, JsonObject storyline) {
        JsonObject p = progress(a, num(storyline, "id"));
        JsonArray previous = new JsonArray();
        for (JsonElement episode : episodes(num(storyline, "id"))) {
            JsonObject state = state(p, episode.getAsJsonObject());
            if (state.get("canReplay").getAsBoolean()) previous.add(state);
        }
        JsonObject current = byId("episodes", p.get("episode"));
        return obj("current", current == null ? null : state(p, current), "previous", previous, "spinOffAccess", storyline.get("spinOff"));
    }

    /** The player's state of an episode: a played one can be replayed and shows its pictures. */
    private JsonObject state(JsonObject p, JsonObject episode) {
        int played = num(p.getAsJsonObject("played"), String.valueOf(num(episode, "id")));
        int moments = episode.getAsJsonArray("moments").size();
        boolean isCurrent = num(episode, "id") == num(p, "episode");
        JsonArray pictures = new JsonArray();
        JsonArray unlocked = new JsonArray();
        for (JsonElement picture : s.getAsJsonArray("pictures")) {
            if (num(picture.getAsJsonObject(), "episode") != num(episode, "id")) continue;
            pictures.add(picture(picture.getAsJsonObject()));
            if (played > 0) unlocked.add(obj("picture", picture(picture.getAsJsonObject())));
        }
        return obj("canReplay", played > 0, "episode", episode(episode), "fairy", false, "nbPlayed", played, "nbQuestItems", 0,
                "percentage", played > 0 ? 100 : isCurrent ? Math.min(num(p, "moment"), moments) * 100 / moments : 0,
                "pictures", pictures, "sucrettePictures", unlocked);
    }

    private JsonArray album(JsonObject a, JsonObject storyline) {
        JsonObject played = progress(a, num(storyline, "id")).getAsJsonObject("played");
        JsonArray album = new JsonArray();
        for (JsonElement picture : s.getAsJsonArray("pictures")) {
            JsonObject episode = byId("episodes", picture.getAsJsonObject().get("episode"));
            if (num(episode, "storyline") != num(storyline, "id")) continue;
            album.add(obj("unlockedPicture", num(played, String.valueOf(num(episode, "id"))) > 0 ? picture(picture.getAsJsonObject()) : null,
                    "episode", episode(episode), "ending", null));
        }
        return album;
    }

    private JsonObject picture(JsonObject picture) {
        JsonObject copy = picture.deepCopy();
        copy.add("episode", episode(byId("episodes", picture.get("episode"))));
        return copy;
    }

    private JsonObject episode(JsonObject episode) {
        return obj("id", episode.get("id"), "number", episode.get("number"), "special", episode.get("special"),
                "security", episode.get("security"), "description", episode.get("description"), "name", episode.get("name"),
                "version", episode.get("version"), "storyline", byId("storylines", episode.get("storyline")));
    }

    private JsonArray episodes(int sid) {
        JsonArray episodes = new JsonArray();
        for (JsonElement episode : s.getAsJsonArray("episodes")) {
            if (num(episode.getAsJsonObject(), "storyline") == sid) episodes.add(episode);
        }
        return episodes;
    }

    // NPCs, support, events

    /** The vampires of the storylines, with the endings a logged in player reached with each. */
    private JsonArray publicNpcs(Map<String, String> h) {
        JsonObject a = account(h);
        JsonArray npcs = new JsonArray();
        for (JsonElement storyline : s.getAsJsonArray("storylines")) {
            JsonObject npc = byId("npcs", storyline.getAsJsonObject().get("npc"));
            if (npc == null) continue;
            JsonObject endings = a == null || !a.has("endings") ? null : a.getAsJsonObject("endings").getAsJsonObject(String.valueOf(num(npc, "id")));
            npcs.add(obj("locked", npc.get("locked"), "npc", npc, "endings", endings));
        }
        return npcs;
    }

    /** The NPCs whose Live2D models the storylines' actors use. */
    private JsonArray live2dNpcs(int... sids) {
        JsonArray npcs = new JsonArray();
        for (int sid : sids) for (JsonElement episode : episodes(sid)) {
            for (JsonElement moment : episode.getAsJsonObject().getAsJsonArray("moments")) {
                for (JsonElement actor : list(moment.getAsJsonObject(), "actors")) {
                    JsonObject emotion = byId("emotions", actor.getAsJsonObject().get("emotion"));
                    JsonObject npc = byId("npcs", emotion.get("npc"));
                    if (emotion.has("live2d") && !npcs.contains(npc)) npcs.add(npc);
                }
            }
        }
        return npcs;
    }

    private JsonElement question(int questionId) {
        for (JsonElement faq : s.getAsJsonArray("faq")) {
            JsonObject question = find(faq.getAsJsonObject().getAsJsonArray("questions"), "id", String.valueOf(questionId));
            if (question != null && question.has("contact") && question.get("contact").getAsBoolean()) {
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError("404", "Unknown question");
    }

    /**
     * A refresh of the player announces the running event (the birthday of the seed's vampire, with
     * its end) and the bonuses that wait for the choice of a vampire.
     */
    private void announceEvents(JsonObject a) {
        if (eventRunning()) {
            notifications.add(obj("type", "VampireBirthdayEventNotification", "vampire", event().get("vampire"), "endDate", eventTime("endHours")));
        }
        if (!list(a, "pendingBonuses").isEmpty()) notifications.add(obj("type", "VampireBirthdayPendingBonusNotification"));
    }

    private JsonObject bank() {
        return s.getAsJsonObject("bank");
    }

    private JsonObject event() {
        return bank().getAsJsonObject("bonusEvent");
    }

    private long eventTime(String hours) {
        return created + event().get(hours).getAsLong() * 3_600_000L;
    }

    private boolean eventRunning() {
        long now = System.currentTimeMillis();
        return eventTime("startHours") <= now && now < eventTime("endHours");
    }

    private JsonObject defaults() {
        return s.getAsJsonObject("defaults");
    }

    // JSON helpers

    private static String field(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.isEmpty()) throw new ApiError("400", "Missing " + name);
        return value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The array under key, created empty when missing. */
    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : array) {
            if (value.equals(str(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject byId(String list, JsonElement id) {
        return id == null || id.isJsonNull() ? null : find(s.getAsJsonArray(list), "id", id.getAsString());
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value == null) o.add(key, JsonNull.INSTANCE);
            else if (value instanceof JsonElement element) o.add(key, element);
            else if (value instanceof Number number) o.addProperty(key, number);
            else if (value instanceof Boolean bool) o.addProperty(key, bool);
            else o.addProperty(key, value.toString());
        }
        return o;
    }
}
