# Stand-in for the app's web API: keeps the pokemon in memory.
import json
from http.server import *
from urllib.parse import *

pokemons = []


class Api(BaseHTTPRequestHandler):
    def do_GET(self):
        path, _, query = self.path.partition('?')
        q, answer = dict(parse_qsl(query, True)), pokemons
        if path.endswith('/create'):
            pokemons.append(dict(q, id=len(pokemons), likes=0, liked=[]))
        if path.endswith('/like'):
            answer = pokemons[int(q['id'])]
            liked = answer['liked']
            liked.remove(q['device']) if q['device'] in liked else liked.append(q['device'])
            answer['likes'] = len(liked)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


HTTPServer(('localhost', 8765), Api).serve_forever()
